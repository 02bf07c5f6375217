package com.jalmeren.jalmeren.model;

/**
 * Reply to an upload.
 */
public class UploadResponseAPI {
}
