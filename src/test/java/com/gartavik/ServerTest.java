/*
 * Starts the dedicated server entrypoints once with no config file, then drives the mod through
 * console command lines and world ticks. Helpers capture each command's feedback, read the saved
 * file back with Gson and count text printed to standard error. All tests share one dispatcher,
 * one config file and the mod's loaded config, and JUnit promises no method order, so each test
 * sets the values its checks rely on.
 */
package com.gartavik;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.server.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The server jobs, through the stand-in dedicated server as it loads the mod. */
class ServerTest {
    static final Path CONFIG = Path.of("config", ConfigManager.CONFIG_FILE);
    static CommandDispatcher<class_2168> dispatcher;
    static String writtenAtStart;

    @BeforeAll
    static void start() throws IOException {
        // Without this, a file left by ClientTest or an earlier run would be read instead of the
        // defaults being written.
        Files.deleteIfExists(CONFIG);
        dispatcher = Main.start();
        writtenAtStart = Files.readString(CONFIG);
    }

    static List<String> run(String line) {
        List<String> output = new ArrayList<>();
        Main.run(dispatcher, line, output::add);
        return output;
    }

    /**
     * Reads the disk each time, so it shows what a command saved rather than what the mod holds in
     * memory.
     */
    static AnimalConfig saved() throws IOException {
        return new Gson().fromJson(Files.readString(CONFIG), AnimalConfig.class);
    }

    static int logged(String part, Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setErr(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        // With limit -1 a match at the very end still leaves a trailing empty piece, so "aXbX"
        // split on "X" gives 3 pieces and a count of 2, where the default limit would give 1; the
        // part is read as a regular expression.
        return bytes.toString().split(part, -1).length - 1;
    }

    @Test
    void startWritesDefaultConfigAndRegistersCommandAndTick() {
        // An exact text match, so start must have written compact Gson output of a fresh
        // AnimalConfig.
        assertEquals(new Gson().toJson(new AnimalConfig()), writtenAtStart);
        assertEquals(1, ServerTickEvents.END_WORLD_TICK.listeners().size());
    }

    @Test
    void getPrintsHeaderAndFiveValues() throws IOException {
        // Reloading with no file gives the defaults whatever earlier tests set; the § codes are
        // Minecraft colour codes.
        Files.delete(CONFIG);
        run("spinconfig reload");
        assertEquals(List.of("§6=== CONFIG ===", "§eSpeed: §f5.0", "§eDamage: §f0.5", "§eKnockback: §f20.0/2.5/20.0",
            "§eInterval: §f100", "§eBox: §f1.2"), run("spinconfig get"));
    }

    @Test
    void speedSetsServerAndFiftyTimesClientSpeed() throws IOException {
        // Main.run strips the leading slash; the client speed is saved as 50 times the server
        // speed, 2 giving 100.
        assertEquals(List.of("§aSpin speed set to §e2.0"), run("/spinconfig speed 2"));
        assertEquals(List.of(2f, 100f), List.of(saved().spinSpeedServer, saved().spinSpeedClient));
    }

    @Test
    void damageIsSetAndSaved() throws IOException {
        assertEquals(List.of("§aDamage set to §e1.5"), run("spinconfig damage 1.5"));
        assertEquals(1.5f, saved().damageAmount);
    }

    @Test
    void knockbackIsSetAndSaved() throws IOException {
        assertEquals(List.of("§aKnockback set to §e1.0/2.0/3.0"), run("spinconfig knockbackmultiplier 1 2 3"));
        AnimalConfig saved = saved();
        assertEquals(List.of(1.0, 2.0, 3.0), List.of(saved.knockbackX, saved.knockbackY, saved.knockbackZ));
    }

    @Test
    void intervalSetsHowOftenTheTickIsLoggedWhileAPlayerIsThere() throws IOException {
        assertEquals(List.of("§aInterval set to §e5 ticks"), run("spinconfig interval 5"));
        assertEquals(5, saved().tickInterval);
        class_3218 withPlayer = new class_3218(List.of(new class_1657("Steve", 0, 64, 0)));
        // With the player present, 20 ticks at interval 5 are expected to log 4 times; an empty
        // world or interval 0 logs none.
        assertEquals(4, logged("Server tick running", () -> Main.tick(withPlayer, 20)));
        assertEquals(0, logged("Server tick running", () -> Main.tick(new class_3218(List.of()), 20)));
        run("spinconfig interval 0");
        assertEquals(0, logged("Server tick running", () -> Main.tick(withPlayer, 20)));
    }

    @Test
    void boxIsSetAndSaved() throws IOException {
        assertEquals(List.of("§aBox size set to §e2.5"), run("spinconfig box 2.5"));
        assertEquals(2.5, saved().expandBoxSize);
    }

    @Test
    void reloadReadsEditedFileAndFallsBackToDefaults() throws IOException {
        Files.writeString(CONFIG, "{\"damageAmount\":4.0}");
        assertEquals(List.of("§aConfig reloaded!"), run("spinconfig reload"));
        assertEquals(4f, ConfigManager.getConfig().damageAmount);
        for (String bad : List.of("{not json", "")) {
            Files.writeString(CONFIG, bad);
            run("spinconfig reload");
            // Both a malformed and an empty file leave damage at its default 0.5.
            assertEquals(0.5f, ConfigManager.getConfig().damageAmount);
        }
    }

    @Test
    void nonOperatorAndNonNumberAreRefused() throws IOException {
        run("spinconfig speed 3");
        // A name before the colon runs the line without operator level, and the dispatcher skips
        // nodes whose requirement fails, so even the spinconfig literal is unknown.
        assertEquals(List.of("Unknown command at: spinconfig"), run("Steve: /spinconfig speed 9"));
        assertEquals(List.of("Invalid value: abc"), run("spinconfig speed abc"));
        assertEquals(3f, saved().spinSpeedServer);
    }

    @Test
    void tickSpinsMobsAndPushesPlayersInReachEvenWithoutDamage() {
        run("spinconfig speed 3");
        run("spinconfig damage 2");
        run("spinconfig knockbackmultiplier 4 1 6");
        run("spinconfig box 1");
        class_1309 mob = new class_1309("Pig", 0, 64, 0);
        // The pig's body spans x -0.3 to 0.3; grown by box 1 it spans -1.3 to 1.3, overlapping
        // Steve's 0.7 to 1.3 and missing Alex's 2.7 to 3.3.
        class_1657 near = new class_1657("Steve", 1, 64, 0), far = new class_1657("Alex", 3, 64, 0);
        class_3218 world = new class_3218(List.of(mob, near, far));
        for (int tick = 1; tick <= 20; tick++) {
            Main.tick(world, 1);
            class_243 v = near.getVelocity();
            // Each tick's push must have x below 2 either way for multiplier 4, z below 3 either
            // way for 6, and y from 1 up to 1 plus knockbackRandomZ.
            assertTrue(v.x() >= -2 && v.x() < 2 && v.z() >= -3 && v.z() < 3, v.toString());
            assertTrue(v.y() >= 1 && v.y() < 1 + ConfigManager.getConfig().knockbackRandomZ, v.toString());
        }
        // 20 ticks at speed 3 give 60.
        assertEquals(60f, mob.method_36454());
        // Ten hits of 2 bring 20 health to 0; the damage method then refuses further hits.
        assertEquals(0f, near.getHealth());
        assertEquals(0f, near.method_36454());
        assertEquals(20f, far.getHealth());
        assertEquals(new class_243(0, 0, 0), far.getVelocity());
        run("spinconfig damage 0");
        class_1657 unhurt = new class_1657("Sam", 1, 64, 0);
        // The damage method refuses an amount of 0, yet the push must still land.
        Main.tick(new class_3218(List.of(mob, unhurt)), 1);
        assertEquals(20f, unhurt.getHealth());
        assertTrue(unhurt.getVelocity().y() >= 1);
    }
}
