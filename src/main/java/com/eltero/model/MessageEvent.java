/*
 * Immutable event that carries a message and a number; the tests post "main_change" with a tab
 * number.
 */
package com.eltero.model;

public class MessageEvent {
    public final String message;
    public final int num;

    public MessageEvent(String message, int num) {
        this.message = message;
        this.num = num;
    }
}
