/*
 * Keeps an in-memory customer registry in static fields, so every instance shares it. Each add
 * assigns the next sequential id, stores the customer under it in an id-ordered map and returns
 * the id. Lookups, existence checks and balance updates all read that map, and clearAllCustomers
 * resets both the map and the counter so ids restart at 1.
 */
package com.obvelor.examples.ordermanager;

import com.obvelor.examples.dto.Address;
import com.obvelor.examples.dto.Customer;
import com.obvelor.examples.dto.OrderDTO;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.TreeMap;

public class CustomerService
{
    private static int nextCustomerNum = 0;
    private static Map customerById = new TreeMap();

    public void clearAllCustomers() {
        nextCustomerNum = 0;
        customerById.clear();
    }

    public int addCustomer(Customer c) throws RemoteException {
        // Pre-increment makes the first id 1; the passed Customer is changed in place and any id
        // it already had is overwritten.
        c.setId(++nextCustomerNum);
        customerById.put(new Integer(c.getId()),c);
        return c.getId();
    }

    public int addCustomer(String name, Address purchaseOrderAddress, int[] types) throws RemoteException {
        Customer c = new Customer();
        c.setId(++nextCustomerNum);
        c.setPoAddr(purchaseOrderAddress);
        c.setName(name);
        c.setTypes(types);
        customerById.put(new Integer(c.getId()),c);
        return c.getId();
    }

    public Customer getCustomer(int customerId) {
        return (Customer)customerById.get(new Integer(customerId));
    }

    public boolean checkCustomer(int customerId) {
        return customerById.containsKey(new Integer(customerId));
    }


    public void processOrder(int customerId, OrderDTO order) {
        // Adds a flat amount to the balance; the order's contents are not used
        updateCustomerBalance(customerId, 100.00);
    }

    public void updateCustomerBalance(int customerId, double amount) {
        // The id must already be registered, since the looked-up customer is used directly.
        Customer c = (Customer)customerById.get(new Integer(customerId));
        c.setBalance(c.getBalance() + amount);
    }
}
