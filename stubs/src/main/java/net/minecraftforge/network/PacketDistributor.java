/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.network;

import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Who receives a packet sent from the server. */
public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> p -> true);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(target -> p -> p == target);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(point -> p ->
            p.m_9236_().m_46472_().equals(point.dim) && p.m_20275_(point.x, point.y, point.z) < point.r2 * point.r2);

    private final Function<T, Predicate<ServerPlayer>> filter;

    private PacketDistributor(Function<T, Predicate<ServerPlayer>> filter) { this.filter = filter; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(filter.apply(input.get())); }
    public PacketTarget noArg() { return new PacketTarget(filter.apply(null)); }

    public record PacketTarget(Predicate<ServerPlayer> receives) {}

    public static final class TargetPoint {
        public final double x, y, z, r2;
        public final ResourceKey<Level> dim;

        /** A point and the distance around it within which players receive the packet. */
        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) { this.x = x; this.y = y; this.z = z; this.r2 = r2; this.dim = dim; }
    }
}
