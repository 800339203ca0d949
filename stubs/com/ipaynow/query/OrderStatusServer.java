package com.ipaynow.query;

import android.util.Log;

import com.lorriria.android.utils.FormDateReportConvertor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ipaynow's order-status server, on loopback: it answers the queried mhtOrderNo
 * with tradeStatus A001 (paid) once a test's own call marks that order paid, else A002 (unpaid).
 * Point the game at it with the system property "ipaynow.query.url" set to url().
 */
public class OrderStatusServer {
    private final HttpServer server;
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    public OrderStatusServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String orderNo = FormDateReportConvertor.parseFormDataPatternReportWithDecode(
                exchange.getRequestURI().getRawQuery(), "UTF-8", "UTF-8").get("mhtOrderNo");
        String status = paidOrders.contains(orderNo) ? "A001" : "A002";
        Log.i("Ipaynow", "query " + orderNo + " " + status);
        byte[] body = FormDateReportConvertor.postFormLinkReportWithURLEncode(
                Map.of("mhtOrderNo", orderNo, "tradeStatus", status), "UTF-8")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
