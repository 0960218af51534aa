/*
 * Keeps one process-wide AnimalConfig in a static field, stored as Gson JSON at
 * config/dumbass-animals.json relative to the working directory. Each run of loadConfig replaces
 * that field. It creates the file with defaults when the file is absent and falls back to
 * in-memory defaults on any failure. getConfig loads lazily on first use, and saveConfig writes
 * back the current object after callers change its fields in place.
 */
package com.gartavik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("dumbass-animals-config");
    private static final String CONFIG_DIR = "config";
    public static final String CONFIG_FILE = "dumbass-animals.json";

    private static AnimalConfig config;
    static Gson GSON = new GsonBuilder().create();

    public static void loadConfig() {
        try {
            Path configPath = Paths.get(CONFIG_DIR, CONFIG_FILE);
            File configFile = configPath.toFile();

            if (!configFile.exists()) {
                LOGGER.info("Config file not found. Creating default config...");
                createDefaultConfig(configPath);
                config = new AnimalConfig();
            } else {
                try (FileReader reader = new FileReader(configFile)) {
                    // Gson returns null for an empty file, so requireNonNull turns that into an
                    // exception and the catch installs defaults. Keys missing from the file keep
                    // their field initializers, because Gson builds AnimalConfig through its
                    // no-arg constructor.
                    config = Objects.requireNonNull(GSON.fromJson(reader, AnimalConfig.class));
                    LOGGER.info("Config loaded successfully from {}", configPath);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load config, using defaults", e);
            config = new AnimalConfig();
        }
    }

    /**
     * Errors are logged and swallowed here, so loadConfig still sets in-memory defaults when the
     * file cannot be written.
     */
    private static void createDefaultConfig(Path configPath) {
        try {
            Files.createDirectories(configPath.getParent());
            AnimalConfig defaultConfig = new AnimalConfig();
            try (FileWriter writer = new FileWriter(configPath.toFile())) {
                GSON.toJson(defaultConfig, writer);
            }
            LOGGER.info("Default config created at {}", configPath);
        } catch (Exception e) {
            LOGGER.error("Failed to create default config", e);
        }
    }

    public static void saveConfig() {
        try {
            Path configPath = Paths.get(CONFIG_DIR, CONFIG_FILE);
            Files.createDirectories(configPath.getParent());

            try (FileWriter writer = new FileWriter(configPath.toFile())) {
                GSON.toJson(config, writer);
                LOGGER.info("Config saved to {}", configPath);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to save config", e);
        }
    }

    /**
     * The first caller triggers loadConfig; after that every call returns the same object until
     * the next reload replaces it.
     */
    public static AnimalConfig getConfig() {
        if (config == null) {
            loadConfig();
        }
        return config;
    }
}
