package com.jalmeren.jalmeren.model;

/**
 * Reply to a new delivery task.
 */
public class AddTaskResponse {
}
