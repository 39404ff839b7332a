/* Stand-in for GeckoLib 3 (not GeckoLib code): written for the burningfurnace mod's tests. */
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

/** The animations to play, in order, each with its loop type. */
public class AnimationBuilder {
    public record RawAnimation(String animationName, ILoopType loopType) {}

    private final List<RawAnimation> animations = new ArrayList<>();

    public AnimationBuilder addAnimation(String name, ILoopType loopType) { animations.add(new RawAnimation(name, loopType)); return this; }

    public List<RawAnimation> getRawAnimationList() { return animations; }
}
