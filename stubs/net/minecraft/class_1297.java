// Stand-in for the game's entity: a name, a position with a body of fixed size, a yaw and a velocity.
package net.minecraft;

public class class_1297 {
    private final String name;
    /** The body, 0.6 wide and 1.8 high, standing at the position. */
    private final class_238 box;
    private float yaw;
    private class_243 velocity = new class_243(0, 0, 0);

    public class_1297(String name, double x, double y, double z) {
        this.name = name;
        this.box = new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public class_238 method_5829() {
        return box;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_5750(class_243 velocity) {
        this.velocity = velocity;
    }

    public class_243 getVelocity() {
        return velocity;
    }
}
