// Stand-in for Minecraft's AreaEffectCloud.
package net.minecraft.world.entity;

public class AreaEffectCloud extends Entity {
    public Entity owner;

    public Entity m_19749_() {
        return owner;
    }
}
