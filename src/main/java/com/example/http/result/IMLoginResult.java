package com.example.http.result;

/**
 * Answer (or body) of an APIService call; the app reads none of its fields.
 */
public class IMLoginResult {
}
