package com.beldario.passenger.bean;

/**
 * An answer that carries nothing to read.
 */
public class StringBean {
}
