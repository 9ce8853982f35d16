package com.solvitec.hs.yzc.common.model;

/**
 * EventBus payload: code is one of the EventBusTag values, data its optional content.
 */
public class EventMessage<T> {
    public int code;
    public T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
