/*
 * Descriptive strings for one lottery type, from its code and name to its notes.
 */
package com.eltero.model;

public class TicketType {
    public String code;
    public String name;
    public String area;
    public String issuer;
    public String series;
    public String hots;
    public String notes;
}
