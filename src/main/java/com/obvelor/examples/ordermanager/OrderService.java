/*
 * Holds placed orders in two static maps shared by every instance: one keyed by order number, one
 * keyed by customer id to that customer's orders in placement order. getNextOrderNum hands out
 * numbers from 1 upward, but placeOrder keys by whatever number the order carries and rejects one
 * already stored. Cancelling removes an order from both maps, and clearAllOrders empties both and
 * restarts numbering.
 */
package com.obvelor.examples.ordermanager;

import com.obvelor.examples.dto.OrderDTO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OrderService
{
    private static int nextOrderNum = 0;
    private static Map orderDataByOrderId = new HashMap();
    private static Map orderDataByCustomerId = new HashMap();

    public void clearAllOrders() {
        orderDataByCustomerId.clear();
        orderDataByOrderId.clear();
        nextOrderNum = 0;
    }

    public int getNextOrderNum() throws RemoteException {
        return ++nextOrderNum;
    }

    public void placeOrder(OrderDTO order) throws DuplicateOrderException, RemoteException {
        Integer cid = new Integer(order.getCustomer().getId());
        Integer oid = new Integer(order.getNumber());

        // The check comes before any map changes, so a rejected order leaves both maps untouched.
        OrderDTO exists = (OrderDTO) orderDataByOrderId.get(oid);
        if (exists != null) {
            throw new DuplicateOrderException(oid.intValue());
        }

        List l = (List)orderDataByCustomerId.get(cid);
        if (l == null) { 
            l = new LinkedList();
            orderDataByCustomerId.put(cid,l);
        }
        l.add(order);

        orderDataByOrderId.put(oid,order);
    }

    public OrderDTO getOrder(int oid) throws RemoteException {
        return (OrderDTO)orderDataByOrderId.get(new Integer(oid));
    }

    public boolean cancelOrder(int orderId) throws RemoteException {
        Integer oid = new Integer(orderId);
        if (!orderDataByOrderId.containsKey(oid)) {
            return false;
        }

        OrderDTO order = (OrderDTO)orderDataByOrderId.get(oid);
        orderDataByOrderId.remove(oid);

        // The customer's list stays in the map even when emptied, so later lookups see an empty
        // list rather than null.
        List l = (List)orderDataByCustomerId.get(new Integer(order.getCustomer().getId()));
        l.remove(order);
        return true;
    }

    public OrderDTO[] getAllOrders() throws RemoteException {
        // Orders come out in the hash map's iteration order, not sorted by number.
        OrderDTO[] all = (OrderDTO[]) orderDataByOrderId.values().toArray(new OrderDTO[orderDataByOrderId.size()]);
        return all;
    }

    public OrderDTO[] getOrdersForCustomer(int customer) throws RemoteException {
        List l = (List)orderDataByCustomerId.get(new Integer(customer));
        if (l == null) return null;
        OrderDTO[] all = (OrderDTO[]) l.toArray(new OrderDTO[l.size()]);
        return all;
    }

    public OrderDTO getLastOrderForCustomer(int customer) throws RemoteException {
        List l = (List)orderDataByCustomerId.get(new Integer(customer));
        if (l == null) {
            return null;
        }
        OrderDTO[] all = (OrderDTO[]) l.toArray(new OrderDTO[l.size()]);

        // An emptied list gives null here; otherwise the highest number wins, not the latest
        // placed: orders 3, 7, 5 return 7.
        if (all.length == 0) return null;
        if (all.length == 1) return all[0];

        OrderDTO sendMe = all[0];
        for (int i=1; i < all.length; i++) {
            OrderDTO orderDTO = all[i];
            if (orderDTO.getNumber() > sendMe.getNumber()) {
                sendMe = orderDTO;
            }
        }

        return sendMe;
    }
}
