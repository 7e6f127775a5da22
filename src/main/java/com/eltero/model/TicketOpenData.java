/*
 * One draw's result, held as strings: code, name, expect, the numbers and the time.
 */
package com.eltero.model;

public class TicketOpenData {
    public String code;
    public String name;
    public String expect;
    /** The numbers as the server gives them, e.g. "01,05,12,22,30+03,09". */
    public String openCode;
    public String time;
}
