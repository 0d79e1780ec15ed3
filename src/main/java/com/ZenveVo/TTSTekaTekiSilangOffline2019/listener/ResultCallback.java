/*
 * Receives a named event with one integer property from whoever raises it.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.listener;

public interface ResultCallback {
    void handle(String eventName,int property);
}
