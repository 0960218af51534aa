package com.gartavik;

/**
 * Field names are also the JSON keys in the config file, so renaming a field loses its saved value
 * on the next load.
 */
public class AnimalConfig {
    // Spin speed (server side only - client gets its own multiplied version)
    public float spinSpeedServer = 5.0f;

    // Client-side spin (multiplied)
    public float spinSpeedClient = 270.0f;

    // Damage
    public float damageAmount = 0.5f;

    // Knockback
    public double knockbackX = 20.0;
    public double knockbackY = 2.5;
    public double knockbackZ = 20.0;
    public double knockbackRandomX = 0.5;
    public double knockbackRandomZ = 0.4; // base + random * this

    // Tick interval for logging
    public int tickInterval = 100;

    // Box expansion
    public double expandBoxSize = 1.2;
}
