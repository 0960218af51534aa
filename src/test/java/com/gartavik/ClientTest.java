/*
 * Starts the client entrypoints after saving a client spin speed of 100, and counts standard-error
 * lines about the render device, first during start and then during three frames. The counts are
 * taken once in @BeforeAll. The tests then check those counts, and that each frame turns a mob's
 * three yaws by the saved speed while a player keeps 0.
 */
package com.gartavik;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_638;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client jobs, through the stand-in game client as it loads the mod. */
class ClientTest {
    static int startLogged, framesLogged;

    @BeforeAll
    static void start() throws IOException {
        Files.createDirectories(ServerTest.CONFIG.getParent());
        Files.writeString(ServerTest.CONFIG, "{\"spinSpeedClient\":100.0}");
        // Mods initialize before RenderSystem.initRenderer runs, so no device line is expected
        // during start.
        startLogged = ServerTest.logged("Render device", Main::start);
        class_638 world = new class_638(List.of());
        framesLogged = ServerTest.logged("Render device: stand-in", () -> {
            for (int i = 0; i < 3; i++) Main.frame(world);
        });
    }

    @Test
    void renderDeviceIsLoggedOnceAfterTheRetry() {
        assertEquals(0, startLogged);
        assertEquals(1, framesLogged);
        assertEquals(1, ClientTickEvents.END_WORLD_TICK.listeners().size());
    }

    @Test
    void tickSpinsMobsBySavedClientSpeedAndLeavesPlayers() {
        class_1309 mob = new class_1309("Pig", 0, 64, 0);
        class_1657 player = new class_1657("Steve", 1, 64, 0);
        class_638 world = new class_638(List.of(mob, player));
        Main.frame(world);
        Main.frame(world);
        // Two frames at speed 100 give 200 on each yaw.
        assertEquals(List.of(200f, 200f, 200f), List.of(mob.method_36454(), mob.method_5791(), mob.field_6283));
        assertEquals(List.of(0f, 0f, 0f), List.of(player.method_36454(), player.method_5791(), player.field_6283));
    }
}
