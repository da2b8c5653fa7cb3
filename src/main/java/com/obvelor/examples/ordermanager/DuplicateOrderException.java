/*
 * Checked exception whose message carries an order number already in use.
 */
package com.obvelor.examples.ordermanager;

public class DuplicateOrderException extends Exception
{
    public DuplicateOrderException(int dupeOrderId) 
    {
        super("Attempt to place order with duplicate order num: "+dupeOrderId);
    }
}
