package com.obvelor.examples.dto;

/**
 * Simple Java DTO
 */
public class SimpleDTO extends Address {
}
