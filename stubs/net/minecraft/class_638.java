// Stand-in for the game's client world: its entities.
package net.minecraft;

import java.util.List;

public class class_638 {
    private final List<class_1297> entities;

    public class_638(List<? extends class_1297> entities) {
        this.entities = List.copyOf(entities);
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }
}
