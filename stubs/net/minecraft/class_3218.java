// Stand-in for the game's server world: its entities and its tick count.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public class class_3218 {
    private final List<class_1297> entities;
    private long time;

    public class_3218(List<? extends class_1297> entities) {
        // Entities are fixed at construction, unlike the game's world, where they can be added and
        // removed.
        this.entities = List.copyOf(entities);
    }

    public void tick() {
        time++;
    }

    public long method_75260() {
        return time;
    }

    public List<class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return entities.stream().filter(e -> e != except && e.method_5829().intersects(box) && predicate.test(e)).toList();
    }

    public DamageSources method_48963() {
        return new DamageSources();
    }

    public static class DamageSources {
        public DamageSource method_48812(class_1309 attacker) {
            return new DamageSource(attacker);
        }
    }

    public record DamageSource(class_1309 attacker) {
    }
}
