package com.obvelor.examples.entity;

public class IdGenerator {
    private static long lastId = 0;

    static public synchronized Long newId() {
        // use microseconds as unique id
        long newId = System.nanoTime() / 1000;
        while (newId == lastId) {
            newId = System.nanoTime() / 1000;
        }
        lastId = newId;
        return newId;
    }
}
