// Stand-in for the game's command source: where its feedback goes and its permission level.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final Consumer<String> output;
    private final class_12094 level;

    public class_2168(Consumer<String> output, class_12094 level) {
        this.output = output;
        this.level = level;
    }

    /**
     * broadcastToOps is ignored here; the game also relays the feedback to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get().getString());
    }

    public PermissionHolder method_75037() {
        return permission -> permission instanceof class_12087.class_12089 needed && level.compareTo(needed.level()) >= 0;
    }

    public interface PermissionHolder {
        boolean hasPermission(class_12087 permission);
    }
}
