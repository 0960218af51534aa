// Stand-in for the game's dedicated server: loads the mods, runs the commands read from standard input
// and ticks one world of the entities that its arguments name.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_12094;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public final class Main {
    public static void main(String[] args) throws IOException {
        CommandDispatcher<class_2168> dispatcher = start();
        List<class_1309> entities = entities(args);
        class_3218 world = new class_3218(entities);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            run(dispatcher, line, System.out::println);
            tick(world, 20);
            for (class_1309 entity : entities) {
                class_243 v = entity.getVelocity();
                System.out.printf("%s yaw=%.1f health=%.1f velocity=(%.2f, %.2f, %.2f)%n", entity.method_5477().getString(),
                    entity.method_36454(), entity.getHealth(), v.x(), v.y(), v.z());
            }
        }
    }

    public static CommandDispatcher<class_2168> start() {
        FabricLoader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new CommandRegistrationCallback.RegistryAccess(), CommandRegistrationCallback.Environment.DEDICATED);
        }
        return dispatcher;
    }

    /** Runs a line as the console (operator), or as the player before "NAME:" (no operator rights). */
    public static void run(CommandDispatcher<class_2168> dispatcher, String line, Consumer<String> output) {
        int colon = line.indexOf(':');
        String command = line.substring(colon + 1).trim();
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command,
                new class_2168(output, colon < 0 ? class_12094.field_63198 : class_12094.ALL));
        } catch (CommandSyntaxException e) {
            output.accept(e.getMessage());
        }
    }

    /**
     * Ticks run back to back; the game paces them at 20 per second.
     */
    public static void tick(class_3218 world, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only the counter advances; entities neither move by their velocity nor otherwise
            // update, unlike a game tick.
            world.tick();
            ServerTickEvents.END_WORLD_TICK.listeners().forEach(listener -> listener.onEndTick(world));
        }
    }

    public static List<class_1309> entities(String[] args) {
        List<class_1309> entities = new ArrayList<>();
        for (String arg : args) {
            String[] f = arg.split(",");
            double x = Double.parseDouble(f[2]), y = Double.parseDouble(f[3]), z = Double.parseDouble(f[4]);
            entities.add(switch (f[0]) {
                case "player" -> new class_1657(f[1], x, y, z);
                case "mob" -> new class_1309(f[1], x, y, z);
                default -> throw new IllegalArgumentException("KIND is player or mob: " + arg);
            });
        }
        return entities;
    }
}
