package com.jalmeren.jalmeren.newModel.SmartDevices;

/**
 * A reading from a smart scale.
 */
public class ScaleValueModel {
}
