/*
 * Points HttpManager at a local JDK HttpServer through api.base.url and calls every APIService
 * endpoint once with execute. It checks what each call decoded and the exact method, URI and body
 * the server received, in call order.
 */
package com.example.http;

import com.example.http.result.AliConfigResult;
import com.example.http.result.BaseResult;
import com.example.http.result.IMLoginResult;
import com.example.http.result.PostBaseResult;
import com.example.http.result.RecorderFileResult;
import com.example.http.result.StudentInfoResult;
import com.example.http.result.UplodeRecorderResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class APIServiceTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private APIService api;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            // Paths containing Organization get plain text, which exercises the Scalars converter.
            // Every other path gets one JSON body, which StudentInfoResult reads and the empty
            // result classes ignore.
            byte[] answer = (exchange.getRequestURI().getPath().contains("Organization") ? "机构列表"
                    : "{\"data\":{\"residenceUrl\":\"r/1\",\"mobile\":\"139\"}}").getBytes(StandardCharsets.UTF_8);
            // The length counts bytes, not characters: 机构列表 is 4 characters but 12 UTF-8 bytes.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The base URL ends in a slash, which Retrofit requires, so the relative paths land under
        // /api/.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        api = HttpManager.getApiService();
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property makes the next getApiService call go back to the release URL.
        System.clearProperty("api.base.url");
    }

    @Test
    public void eachCallSendsItsRequestAndReadsItsType() throws Exception {
        assertTrue(api.aliConfig().execute().body() instanceof AliConfigResult);
        StudentInfoResult info = api.getStudentInfo("u7").execute().body();
        assertEquals("r/1", info.getData().getResidenceUrl());
        assertEquals("139", info.getData().getMobile());
        assertTrue(api.getUplodeRecorder("2026-12-15").execute().body() instanceof UplodeRecorderResult);
        assertTrue(api.callLog(new RecorderFileResult.FileInfo()).execute().body() instanceof PostBaseResult);
        assertEquals("机构列表", api.getOrganizationList("13800000000").execute().body());
        assertTrue(api.login(new BaseResult()).execute().body() instanceof IMLoginResult);
        // An empty request body leaves a trailing space, and the two POSTs show Gson writing {}
        // for the empty objects.
        assertEquals(List.of(
                "GET /api/hd-api/os/resources/aliyun/oss/config/expire ",
                "GET /api/hd-api/im/app/user/baseInfo/u7 ",
                "GET /api/hd-api/os/app/assist/call/log?date=2026-12-15 ",
                "POST /api/hd-api/os/app/assist/call/log {}",
                "GET /api/employee/getOrganizationList?keyId=13800000000 ",
                "POST /api/hd-api/im/app/admin/im-login {}"), requests);
    }
}
