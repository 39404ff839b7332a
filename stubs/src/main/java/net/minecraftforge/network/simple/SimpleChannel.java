/* Stand-in for Forge 43 (not Forge code): written for the burningfurnace mod's tests. */
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Encodes each sent message with its registered encoder, decodes it and runs its handler at once on
 * the receiving side: the client, or the server for a message the client sends.
 */
public class SimpleChannel {
    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    /** Host record: every message sent, in order. */
    public final List<Object> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { }


    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byType.containsKey(type)) throw new IllegalStateException("Duplicate message type " + type);
        // The id is stored but never used here; Forge writes it as the discriminator byte that
        // picks the decoder.
        byType.put(type, new Registration<>(id, encoder, decoder, handler, direction));
    }

    /** Host: the registered message types. */
    public java.util.Set<Class<?>> registeredTypes() { return byType.keySet(); }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Registration<M> reg = registration(message);
        sent.add(message);
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer receiver = client.getServerPlayer();
        // Forge sends to each targeted player; here only the local client's player can receive.
        if (client.f_91073_ == null || receiver == null || !target.receives().test(receiver)) return;
        M decoded = deliver(reg, message, NetworkDirection.PLAY_TO_CLIENT, null);
        if (decoded != null) client.receivedPackets.add(decoded);
    }

    /** The connected client sends the message to the server, where its handler runs with that player as sender. */
    public <M> void sendToServer(M message) {
        deliver(registration(message), message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().getServerPlayer());
    }

    @SuppressWarnings("unchecked")
    private <M> Registration<M> registration(M message) {
        Registration<M> reg = (Registration<M>) byType.get(message.getClass());
        if (reg == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        return reg;
    }

    /** Returns the decoded message as handled, or null when it was registered for the other way. */
    private <M> M deliver(Registration<M> reg, M message, NetworkDirection way, ServerPlayer sender) {
        if (reg.direction().isPresent() && reg.direction().get() != way) return null;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        reg.encoder().accept(message, buf);
        M decoded = reg.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        reg.handler().accept(decoded, () -> context);
        return decoded;
    }
}
