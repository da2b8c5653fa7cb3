package com.obvelor.examples.entity;

public class IdGenerator {
    private static long lastId = 0;
    // nanoTime has no fixed origin: this offset counts its microseconds from the epoch
    private static final long EPOCH_OFFSET = System.currentTimeMillis() * 1000 - System.nanoTime() / 1000;

    static public synchronized Long newId() {
        // use microseconds since the epoch as unique id, so that ids differ across restarts
        long newId = EPOCH_OFFSET + System.nanoTime() / 1000;
        while (newId == lastId) {
            newId = EPOCH_OFFSET + System.nanoTime() / 1000;
        }
        lastId = newId;
        return newId;
    }
}
