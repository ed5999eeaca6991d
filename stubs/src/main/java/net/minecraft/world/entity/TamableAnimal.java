// Stand-in for Minecraft's TamableAnimal: an ownable living entity.
package net.minecraft.world.entity;

public class TamableAnimal extends Entity implements LivingEntity, OwnableEntity {
    public Entity owner;

    public Entity m_269323_() {
        return owner;
    }
}
