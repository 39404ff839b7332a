/* Stand-in host example (not Minecraft/Forge code): loads the burningfurnace mod and shows one hot furnace. */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Loads the mod, has a player right-click a lit furnace bare-handed, ticks the server and prints what the mod did. */
public class Example {
    public static void main(String[] args) throws Exception {
        Path gameDir = Files.createTempDirectory("burningfurnace-example");
        ModLoader.load(Dist.DEDICATED_SERVER, gameDir);
        System.out.println("Loaded the mod; config written to " + gameDir.resolve("config/burningfurnace-common.toml"));

        MinecraftServer server = new MinecraftServer();
        server.overworld().setGameTime(6000);
        BlockPos furnace = new BlockPos(0, 64, 0);
        server.overworld().m_46597_(furnace, Blocks.f_50094_.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, true));
        ServerPlayer player = server.addPlayer(0.5, 64, 2.5);
        System.out.println("A lit furnace at " + furnace + ", a player beside it with " + player.m_21223_() + " health");

        InteractionResult click = player.useItemOn(furnace, Direction.SOUTH, InteractionHand.MAIN_HAND);
        server.tickServer(20);

        System.out.println("Right-click, bare-handed: " + (click == InteractionResult.FAIL ? "cancelled" : click));
        System.out.println("Health now: " + player.m_21223_());
        for (MobEffectInstance e : player.getActiveEffectsMap().values())
            System.out.println("Effect: " + ForgeRegistries.MOB_EFFECTS.getKey(e.getEffect()) + " (amplifier " + e.getAmplifier() + ", " + e.m_19557_() + " ticks left)");
        for (Player.Message m : player.messages) System.out.println("Message: " + m.component().getString());
        System.out.println("Advancement burningfurnace:burning_furnace done: " + player.m_8960_().m_135996_(
                server.m_129889_().m_136041_(new net.minecraft.resources.ResourceLocation("burningfurnace", "burning_furnace"))).m_8193_());
    }
}
