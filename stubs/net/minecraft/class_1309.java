// Stand-in for the game's living entity: health, head yaw and body yaw.
package net.minecraft;

public class class_1309 extends class_1297 {
    /** The body yaw. */
    public float field_6283;
    private float headYaw;
    private float health = 20;

    public class_1309(String name, double x, double y, double z) {
        super(name, x, y, z);
    }

    public float method_5791() {
        return headYaw;
    }

    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    public float getHealth() {
        return health;
    }

    /** Takes the amount from health while alive and the amount is above 0; otherwise takes nothing. */
    public boolean method_64397(class_3218 world, class_3218.DamageSource source, float amount) {
        if (health <= 0 || amount <= 0) return false;
        health -= amount;
        return true;
    }
}
