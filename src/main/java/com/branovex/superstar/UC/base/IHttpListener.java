/*
 * Receives a ComReq result on the main thread; ok means reply is set and already past its type
 * byte.
 */
package com.branovex.superstar.UC.base;

public interface IHttpListener {
    void response(boolean ok, PacketReader reply, String message);
}
