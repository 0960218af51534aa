// Stand-in for the game client: loads the mods, sets the render system up and runs TICKS frames of one
// world of the entities that its other arguments name.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class Main {
    public static void main(String[] args) {
        start();
        List<class_1309> entities = net.minecraft.server.Main.entities(Arrays.copyOfRange(args, 1, args.length));
        class_638 world = new class_638(entities);
        for (int i = Integer.parseInt(args[0]); i > 0; i--) {
            frame(world);
            for (class_1309 entity : entities) {
                System.out.printf("%s yaw=%.1f headYaw=%.1f bodyYaw=%.1f%n", entity.method_5477().getString(),
                    entity.method_36454(), entity.method_5791(), entity.field_6283);
            }
        }
    }

    /** Initializes the mods, then sets the render system up on this thread. */
    public static void start() {
        FabricLoader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        RenderSystem.initRenderer();
    }

    public static void frame(class_638 world) {
        class_310.method_1551().runTasks();
        ClientTickEvents.END_WORLD_TICK.listeners().forEach(listener -> listener.onEndTick(world));
    }
}
