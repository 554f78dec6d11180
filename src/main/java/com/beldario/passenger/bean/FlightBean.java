/*
 * Holds one flight's addresses, start and end times, number, name and state as plain strings.
 * Nothing in the class parses times or checks state values, so callers receive exactly what was
 * set, and null for any field that was never set.
 */
package com.beldario.passenger.bean;

public class FlightBean {

    private String startAddress;
    private String endAddress;
    private String startTime;
    private String endTime;
    private String flightNumber;
    private String flightName;
    private String state;

    public String getEndAddress() {
        return endAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlightName() {
        return flightName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlightName(String flightName) {
        this.flightName = flightName;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }
}
