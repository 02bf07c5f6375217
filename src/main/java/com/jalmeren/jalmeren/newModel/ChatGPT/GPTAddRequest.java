package com.jalmeren.jalmeren.newModel.ChatGPT;

/**
 * Request body that adds a ChatGPT conversation.
 */
public class GPTAddRequest {
}
