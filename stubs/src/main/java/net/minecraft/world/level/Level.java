/* Stand-in for Minecraft 1.19.2 (not Minecraft code): written for the burningfurnace mod's tests. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.phys.AABB;

/**
 * Blocks by position (absent = air), block entities, entities, game time and weather. Sounds,
 * particles and explosions are recorded in the public lists, not performed.
 */
public abstract class Level implements LevelAccessor, EntityGetter, BlockAndTintGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create("dimension", new ResourceLocation("overworld"));

    public record SoundRecord(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record ParticleRecord(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz, int count) {}

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, Map<Structure, StructureStart>> structures = new HashMap<>();
    protected long gameTime;
    protected boolean raining;

    protected Level(boolean clientSide, RandomSource random) { this.f_46443_ = clientSide; this.f_46441_ = random; }

    // ---- blocks ----
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }
    public List<BlockPos> blockPositions() { return new ArrayList<>(blocks.keySet()); }
    @Override public boolean m_5776_() { return f_46443_; }
    @Override public LevelChunk m_6325_(int chunkX, int chunkZ) { return new LevelChunk(this, chunkX, chunkZ); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Stores the state, runs onRemove/onPlace, keeps the block entity and, with flag 1, updates the neighbours. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        boolean sameBlock = old.m_60734_() == state.m_60734_();
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (!sameBlock) removeBlockEntity(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock entityBlock && m_8055_(pos) == state) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) setBlockEntity(created);
        }
        onBlockChanged(pos, old, state);
        if (!f_46443_ && m_8055_(pos) == state) state.m_60734_().m_6807_(state, this, pos, old, false);
        // Only bit 1 is acted on; Minecraft's bit 2 (send to clients) and its other flag bits
        // change nothing here.
        if ((flags & 1) != 0 && !f_46443_) m_46672_(pos, state.m_60734_());
        return true;
    }

    /** Host hook: a server level mirrors each change to its client. */
    protected void onBlockChanged(BlockPos pos, BlockState old, BlockState state) { }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.m_58899_(), be);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && !f_46443_) {
            for (ItemStack stack : LootTables.getBlockDrops(state.m_60734_()))
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
        // Always leaves air, where Minecraft leaves the block's fluid, so breaking a waterlogged
        // block there leaves water.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_46672_(BlockPos pos, Block block) {
        // Neighbours are told in Direction.values() order rather than Minecraft's west, east,
        // down, up, north, south.
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            BlockState ns = m_8055_(n);
            ns.m_60734_().m_6861_(ns, this, n, block, pos, false);
        }
    }

    /** Open sky: no non-air block anywhere above. */
    @Override
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            // Any non-air block above counts; Minecraft asks for full sky light, which glass lets
            // through.
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && !e.getValue().m_60795_()) return false;
        }
        return true;
    }

    /**
     * Biome is ignored; Minecraft also needs the biome at this spot to give rain, not snow or
     * nothing.
     */
    public boolean m_46758_(BlockPos pos) { return raining && m_45527_(pos); }
    public void setRaining(boolean raining) { this.raining = raining; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { this.gameTime = time; }
    /**
     * Always the overworld here, whatever level this is.
     */
    public ResourceKey<Level> m_46472_() { return OVERWORLD; }
    public abstract RecipeManager m_7465_();

    public Explosion m_46511_(Entity source, double x, double y, double z, float power, Explosion.BlockInteraction interaction) {
        Explosion e = new Explosion(source, x, y, z, power, interaction);
        explosions.add(e);
        return e;
    }

    // ---- structures (host) ----
    public Map<Structure, StructureStart> structureStarts(int chunkX, int chunkZ) {
        return structures.computeIfAbsent(((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL), k -> new LinkedHashMap<>());
    }

    // ---- entities ----
    @Override
    public boolean m_7967_(Entity entity) {
        // Always true; Minecraft's server level returns false for a removed entity or one whose
        // UUID is already present.
        entity.f_19853_ = this;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return entities; }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) found.add(type.cast(e));
        return found;
    }

    @Override
    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) players.add(p);
        return players;
    }

    // ---- presentation (recorded) ----
    @Override public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Recorded on either side, while Minecraft's base Level ignores this call and only the
        // client level shows particles.
        particles.add(new ParticleRecord(options, x, y, z, dx, dy, dz, 1));
    }
    @Override public RandomSource m_213780_() { return f_46441_; }
    @Override public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundRecord(player, x, y, z, sound, source, volume, pitch));
    }

    // ---- ticking (host) ----
    /** Block entity tickers, then entities (players post their tick events), then game time + 1. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickContents() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.m_142354_(this, be.m_58900_(), be.getType());
            if (ticker != null) ticker.tick(this, be.m_58899_(), be.m_58900_(), be);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.tick();
        }
        entities.removeIf(Entity::m_213877_);
    }
}
