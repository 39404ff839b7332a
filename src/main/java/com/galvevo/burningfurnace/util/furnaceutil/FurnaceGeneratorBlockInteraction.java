package com.galvevo.burningfurnace.util.furnaceutil;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.events.FurnaceBurnHandler;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.OutlineDamageParticlePacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The FurnaceGeneratorBlockInteraction class handles players right-clicking a furnace that a generator is bound to,
 * blocking the interaction and burning the player if the furnace is lit.
 */
@Mod.EventBusSubscriber
public class FurnaceGeneratorBlockInteraction {

	@SubscribeEvent
	public static void onPlayerRightClickFurnace(PlayerInteractEvent.RightClickBlock event) {
		// Cancels right-clicks on a furnace-type block bound to an adjacent generator, burning the
		// player when it is lit.
		BlockPos pos = event.getPos();
		Level world = event.getLevel();
		Player player = event.getEntity();
		long currentTime = world.m_46467_();
		CompoundTag playerData = player.getPersistentData();
		// Players with no stored timestamp count as last interacting at time 0, so the first hit
		// is never delayed.
		long lastInteractionTime = 0L;

		if (playerData.m_128441_("lastInteractionTime")) {
			lastInteractionTime = playerData.m_128454_("lastInteractionTime");
		}

		BlockState state = world.m_8055_(pos);
		Block block = state.m_60734_();
		boolean isBlockTypeHandled = false;

		// Smoker is tested before furnace so each type reads its own configuration flag.
		if (block instanceof SmokerBlock) {
			isBlockTypeHandled = ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get();
		} else if (block instanceof FurnaceBlock) {
			isBlockTypeHandled = ModConfiguration.FURNACE_UNDERWATER_HANDLER.get();
		} else if (block instanceof BlastFurnaceBlock) {
			isBlockTypeHandled = ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get();
		}

		if (!isBlockTypeHandled) {
			return;
		}

		// Only the four horizontal neighbours are searched; a generator above or below is ignored.
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockPos offsetPos = pos.m_121955_(direction.m_122436_());
			BlockEntity offsetTile = world.m_7702_(offsetPos);

			if (!(offsetTile instanceof GeneratorBlockEntity genTile)) {
				continue;
			}

			// A generator that is merely adjacent does not block the click; it must be bound to
			// exactly this position.
			if (genTile.getBoundFurnacePos() != null && genTile.getBoundFurnacePos().equals(pos)) {
				ItemStack heldItem = player.m_21205_();
				boolean isLit = isBlockLit(state);

				// Handle the cases where the block is burning, the player holds no bypass item and is not in creative mode.
				if (isLit && !FurnaceBurnHandler.isBypassItem(heldItem) && !player.m_7500_()) {
					int actionDelay = ModConfiguration.ACTION_DELAY.get();
					// Within the cooldown the click is cancelled without damage, so holding the
					// button does not hurt every tick.
					if (currentTime < lastInteractionTime + actionDelay) {
						event.setCanceled(true);
						return;
					}
					// If the Furnace Damage Handler is enabled in the configuration, apply the configured damage.

					if (ModConfiguration.FURNACE_DAMAGE_HANDLER.get()) {
						player.m_6469_(FurnaceBurnHandler.BURNED, ModConfiguration.DAMAGE_TAKEN.get().floatValue());
						FurnaceBurnHandler.applyBurnedEffect(player, world, event.getPos(), event.getFace());

						// Send the packet to the client.
						if (player instanceof ServerPlayer serverPlayer) {
							PacketHandler.sendToPlayer(serverPlayer, new OutlineDamageParticlePacket(pos, event.getFace()));
						}
					}
					// The timestamp is written even when damage is disabled, so the cooldown still
					// applies to later clicks.
					playerData.m_128356_("lastInteractionTime", currentTime);
				}

				// Build a readable block name from the description id.
				String blockKey = block.m_7705_();
				// Keeps the text after the last dot of the description id, so a key ending in
				// "blast_furnace" is shown as "blast furnace".
				String blockType = blockKey.substring(blockKey.lastIndexOf(".") + 1).toLowerCase();
				blockType = blockType.replace("_", " ");
				player.m_5661_(Component.m_237113_("Remove the generator before interacting with the " + blockType + " block."), true);
				// Cancelled whether or not the block is lit, so a bound furnace cannot be opened
				// at all.
				event.setCanceled(true);
				return;
			}
		}
	}

	/**
	 * Checks if a block state is lit.
	 *
	 * @param state The block state to check.
	 * @return True if the block state is lit, false otherwise.
	 */
	private static boolean isBlockLit(BlockState state) {
		if (state.m_60734_() instanceof SmokerBlock) {
			return state.m_61143_(SmokerBlock.f_48684_);
		}
		if (state.m_60734_() instanceof FurnaceBlock) {
			return state.m_61143_(FurnaceBlock.f_48684_);
		}
		if (state.m_60734_() instanceof BlastFurnaceBlock) {
			return state.m_61143_(BlastFurnaceBlock.f_48684_);
		}
		// Any other block counts as unlit.
		return false;
	}
}
