/*
 * Keeps a reusable drawable sprite node: its position, rotation, drawn size, touch-area scale,
 * color and animation frame, plus up to four child nodes that can follow its moves, rotation,
 * size, color or alpha. Active nodes are threaded into one doubly linked draw list whose head and
 * tail live in BoardPartRegistry. The list is ordered by ascending zOrder, with equal values kept
 * in insertion order, and render returns the next node so a caller can walk it. Each update,
 * applyTweens advances the move, rotate, scale and color tweens and then the animation frame, but
 * only while the node is active and awake. sleepNow and wake pause and resume that work, shifting
 * tween and animation clocks by the time spent asleep. An activate overload sets a node up, and
 * remove or reset returns it to defaults.
 */
package game.board;

import app.anim.AnimFrame;
import app.anim.AnimationClip;
import app.deck.Tile;
import app.deck.TileRegistry;
import app.event.ActionType;
import app.event.ScheduledEvent;
import app.geom.Debug;
import app.geom.GameClock;
import app.geom.MathUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.touch.TouchManager;

import com.badlogic.gdx.graphics.Color;

import animation.Colors;
import animation.Rect;
import animation.TextBox;
import animation.Tween;

import util.Interpolation;

public class SceneNode {
    /**
     * Children fill the array from slot 0 with no gaps, and every loop over children stops at the
     * first null. addChild fails through Debug.fatal once all four slots are taken.
     */
    public static final int MAX_CHILDREN = 4;

    /**
     * Set once by the constructor; in this class it is only read back by getLayerId.
     */
    public final int layerId;

    /**
     * Channel counts match how each tween is configured: moveTween with configure2D for x and y,
     * rotateTween with configure1D, scaleTween with configure2D for the two sizes, and colorTween
     * with configure4D for r, g, b and a.
     */
    public final Tween moveTween = new Tween(2);
    public final Tween rotateTween = new Tween(1);
    public final Tween scaleTween = new Tween(2);
    public final Tween colorTween = new Tween(4);

    /**
     * active marks a node that was activated and not yet removed. awake marks one that advances
     * its tweens and frame and answers touch queries. sleepNow clears awake without touching
     * active, so a node can be active yet asleep.
     */
    public boolean active;
    public boolean awake;
    public boolean frameFixed;
    /**
     * Each inherits flag decides whether this node follows the matching change made on its parent.
     * reset sets all of them to true except inheritsColor, so by default a child takes only its
     * parent's alpha, through inheritsAlpha.
     */
    public boolean inheritsAlpha;
    public boolean inheritsMove;
    public boolean inheritsRotation;
    public boolean inheritsColor;
    public boolean inheritsScale;
    public AnimationClip animation;
    public float posX;
    public float posY;
    public float rotation;
    /**
     * scaleX and scaleY only enlarge or shrink the touch area, through getBoundsScaled and
     * hitTest. Drawing and the get* and getRegion* geometry use sizeX and sizeY instead.
     */
    public float scaleX;
    public float scaleY;

    /**
     * Multipliers applied to the current frame's bounds for drawing and geometry. setScale,
     * setSize, scaleTo and the resize methods change these, not scaleX and scaleY.
     */
    public float sizeX;
    public float sizeY;

    /**
     * -1 means no frame is drawn, either because there is no animation or because sleepNow moved
     * the frame into pendingFrame.
     */
    public int frameIndex;
    public int pendingFrame;
    public int zOrder;

    /**
     * sleepTime is the clock value when the node fell asleep, and createdTime is the clock at
     * activation. The animation's playing time is GameClock.lastUpdateTime minus animTime.
     */
    public double sleepTime;
    public double createdTime;
    public double animTime;

    /**
     * prevSibling and nextSibling link the shared draw list, not the child tree; parent and
     * children form the tree.
     */
    public SceneNode parent;
    public SceneNode nextSibling;
    public SceneNode prevSibling;

    public final SceneNode[] children = new SceneNode[MAX_CHILDREN];

    public TextBox[] labels;

    /**
     * Changed in place by every color setter, so getColor hands out the live object rather than a
     * copy.
     */
    public final Color color = new Color(Colors.WHITE);
    /**
     * Scratch rectangles reused by getBounds and getBoundsScaled; each call overwrites what the
     * previous call returned.
     */
    public final Rect transformTmp = new Rect();
    public final Rect boundsTmp = new Rect();

    public SceneNode(int layerId) {
        this.layerId = layerId;
        // Gives a fresh node the same defaults as a removed one: inactive, asleep, white, size 1,
        // no animation, no children and no labels.
        this.reset();
    }

    public AnimFrame currentFrame() {
        // Needs a non-null animation; every geometry getter goes through here.
        return animation.getFrame(frameIndex);
    }

    public boolean hitTest(float x, float y) {
        // A sleeping node never reports a hit, even if it is still being drawn with a frozen
        // frame.
        if (!this.awake) return false;

        // Edges are computed one at a time so the test returns as soon as the point falls outside
        // one of them. Each region edge is passed, together with position and touch scale, through
        // Interpolation.interpolate.
        float left = Interpolation.interpolate(getRegionLeft(), posX, scaleX, posX);

        if (x < left) return false;

        float right = Interpolation.interpolate(getRegionRight(), posX, scaleX, posX);

        if (x > right) return false;

        float bottom = Interpolation.interpolate(getRegionBottom(), posY, scaleY, posY);

        if (y < bottom) return false;

        float top = Interpolation.interpolate(getRegionTop(), posY, scaleY, posY);

        return !(y > top);
    }

    public SceneNode moveTo(float x, float y, double duration, Tween.Easing easing) {
        return moveTo(x, y, duration, easing, 1, false);
    }

    public SceneNode setAnimation(AnimationClip animation, int frameIndex, boolean fixedFrame) {
        this.animation = animation;

        if (animation != null) {
            // The frame stays fixed when asked to, or when the clip has a single frame.
            this.frameFixed = fixedFrame || animation.frameCount == 1;

            this.frameIndex = frameIndex;
            // Back-dates animTime so the clock appears to have run for frameIndex/frameCount of
            // the clip's duration. Example: with duration 1.0, 4 frames and frame 2, animTime is
            // the last update time minus 0.5, and updateFrame starts from that point.
            this.animTime = GameClock.lastUpdateTime - animation.getDuration() * ((double) frameIndex / animation.frameCount);
        } else {
            // With no clip, the frame is fixed and set to -1. render then draws nothing, and
            // updateFrame never reads the null animation.
            this.frameFixed = true;
            this.frameIndex = -1;
            this.animTime = 0.0D;
        }
        return this;
    }


    public int getFrameIndex() {
        return this.frameIndex;
    }

    public boolean isColorAnimating() {
        return this.colorTween.isStarted();
    }

    public SceneNode moveTo(float x, float y, double duration, Tween.Easing easing, int loopMode, boolean reverse) {
        // A zero duration, or a target equal to the current position, skips the tween: any running
        // move is stopped and the node jumps straight there. Calling moveTo on the spot therefore
        // cancels a move in progress.
        if (duration != 0.0D && (this.posX != x || this.posY != y)) {
            this.moveTween.configure2D(easing, loopMode, reverse, duration, this.posX, x, this.posY, y);
        } else {
            this.moveTween.stop();
            this.setPosition(x, y);
        }
        return this;
    }

    // Moves this node back in the draw list past earlier nodes of the same z-order
    // that lie above it (smaller y, then smaller x); returns the node that followed it.
    public SceneNode moveBackAndGetNext() {
        SceneNode target;
        // Walks back while the previous node has the same zOrder and has a smaller y, or the same
        // y and a smaller x. target ends at the first node that must stay ahead of this one, or
        // null at the list head.
        for (target = this.prevSibling; target != null && target.zOrder == this.zOrder; target = target.prevSibling) {
            float targetY = target.posY;
            float ownY = this.posY;
            if (!(targetY < ownY) && (targetY != ownY || !(target.posX < this.posX))) {
                break;
            }
        }

        // The successor is read before relinking, so a caller walking forward continues from the
        // node that originally followed. It does not continue from this node's new place.
        SceneNode next = this.nextSibling;
        // If no node was passed over, nothing moves. Otherwise the node is unlinked and reinserted
        // after target, where a null target makes it the new head.
        if (target != this.prevSibling) {
            detach();
            attachAfter(target);
        }
        return next;
    }

    public float getBottom() {
        // Uses full bounds. Example: posY 100, sizeY 2 and a frame bottom offset of -8 give 84.
        return this.posY + this.sizeY * this.currentFrame().scaledFullBounds.bottom;
    }

    public boolean isInactive() {
        return !this.active;
    }

    public SceneNode scaleBy(float factor) {
        // Multiplies only the touch-area factors; the drawn size stays the same.
        return this.setScaleFactors(this.scaleX * factor, factor * this.scaleY);
    }

    public void applyTweens() {
        // Sleeping or inactive nodes are skipped, which freezes them; wake later delays the tweens
        // so they resume instead of jumping. The tweens run before updateFrame within the same
        // update.
        if (this.active && this.awake) {
            applyMoveTween();
            applyRotationTween();
            applyScaleTween();
            applyColorTween();
            updateFrame();
        }
    }

    public void copyBoundsTo(Rect rect) {
        // Fills rect from the full bounds, whereas getBounds and fillBounds use the region bounds.
        rect.setFromBottomLeft(this.getLeft(), this.getBottom(), this.getWidth(), this.getHeight());
    }

    public boolean isDoubleTapped() {
        // The animation check comes before the bounds, because getBoundsScaled reads currentFrame,
        // which needs a clip. The global TouchManager query also runs before any bounds are
        // computed.
        return this.active && this.awake && this.animation != null && TouchManager.isPrimaryDoubleTap() && this.getBoundsScaled().isDoubleTapped();
    }

    public SceneNode setRotation(float rotation) {
        // Children with inheritsRotation get the same absolute angle, not a difference. Their
        // positions are not turned around this node.
        for (int i = 0; i < MAX_CHILDREN; ++i) {
            SceneNode record = this.children[i];
            if (record == null) break;

            if (record.inheritsRotation) {
                record.setRotation(rotation);
            }
        }
        this.rotation = rotation;
        return this;
    }

    public final void updateFrame() {
        if (!this.frameFixed) {
            // applyTweens calls this only for active, awake nodes. The clip maps the time elapsed
            // since animTime to a frame index.
            this.frameIndex = this.animation.getFrameIndex(GameClock.lastUpdateTime - this.animTime);
        }
    }

    public float getCenterX() {
        return this.posX + this.sizeX * this.currentFrame().scaledFullBounds.centerX;
    }

    public boolean isClicked() {
        return this.active && this.awake && this.animation != null && TouchManager.isPrimaryReleased() && this.getBoundsScaled().isClicked();
    }

    public SceneNode rotateTo(float rotation, double duration) {
        return this.rotateTo(rotation, duration, Tween.Easing.LINEAR, 1, false);
    }

    public final void applyColorTween() {
        if (this.colorTween.isStarted()) {
            this.colorTween.update();
            // Goes through setColor so that, on each step, children follow according to their
            // inheritsColor and inheritsAlpha flags.
            this.setColor(this.colorTween.getValueAt(0), this.colorTween.getValueAt(1), this.colorTween.getValueAt(2), this.colorTween.getValueAt(3));
        }
    }

    public float getCenterY() {
        return this.posY + this.sizeY * this.currentFrame().scaledFullBounds.centerY;
    }

    public boolean isAnimating() {
        // Reports the color tween only; isMoving, isRotating and isScaling report the other three.
        return this.isColorAnimating();
    }

    public SceneNode rotateTo(float rotation, double duration, Tween.Easing easing) {
        return this.rotateTo(rotation, duration, easing, 1, false);
    }

    public final void applyMoveTween() {
        if (this.moveTween.isStarted()) {
            this.moveTween.update();
            // setPosition moves children that inherit movement by the same step.
            this.setPosition(this.moveTween.getValueAt(0), this.moveTween.getValueAt(1));
        }
    }

    public float getHeight() {
        return this.sizeY * this.currentFrame().scaledFullBounds.height;
    }

    public boolean isMoving() {
        return this.moveTween.isStarted();
    }

    public SceneNode rotateTo(float rotation, double duration, Tween.Easing easing, int loopMode, boolean reverse) {
        // Same rule as moveTo: a zero duration or an unchanged angle stops the tween and sets the
        // rotation directly.
        if (duration != 0.0D && this.rotation != rotation) {
            this.rotateTween.configure1D(easing, loopMode, reverse, duration, this.rotation, rotation);
        } else {
            this.rotateTween.stop();
            this.setRotation(rotation);
        }
        return this;
    }

    public final void applyRotationTween() {
        if (this.rotateTween.isStarted()) {
            this.rotateTween.update();
            this.setRotation(this.rotateTween.getValueAt(0));
        }
    }

    public float getLeft() {
        return this.posX + this.sizeX * this.currentFrame().scaledFullBounds.left;
    }

    public boolean isTapped() {
        return this.active && this.awake && this.animation != null && TouchManager.isPrimaryTapped() && this.getBoundsScaled().isTapped();
    }

    /**
     * True in the frame a touch held still on this node becomes a long press (TouchPointer's click).
     */
    public boolean isLongPressed() {
        return this.active && this.awake && this.animation != null && TouchManager.isPrimaryClicked() && this.getBoundsScaled().isLongPressed();
    }

    public SceneNode setScale(float scale) {
        return this.setSize(scale, scale);
    }

    public final void applyScaleTween() {
        if (this.scaleTween.isStarted()) {
            this.scaleTween.update();
            // setSize rescales inheriting children around this node while the size tween runs.
            this.setSize(this.scaleTween.getValueAt(0), this.scaleTween.getValueAt(1));
        }
    }

    public float getRight() {
        // Right and top edges are derived from the left or bottom edge plus width or height, not
        // read from a right or top bound.
        return this.getLeft() + this.getWidth();
    }

    public boolean isRotating() {
        return this.rotateTween.isStarted();
    }

    public SceneNode resizeUniform(float scale) {
        return this.resizeBy(scale, scale);
    }

    public void clearLabels() {
        // Does nothing without labels. Only non-empty labels are blanked, and the array and its
        // TextBox objects are kept.
        if (this.hasLabels()) {
            int i = 0;
            do {
                if (i >= this.labels.length) {
                    return;
                }
                if (this.labels[i].getText().length() > 0) {
                    this.labels[i].setText("");
                }
                ++i;
            }
            while (true);
        }
    }

    public float getTop() {
        return this.getBottom() + this.getHeight();
    }

    public boolean isScaling() {
        return this.scaleTween.isStarted();
    }

    public SceneNode scaleTo(float scale, double duration) {
        return this.scaleTo(scale, duration, Tween.Easing.LINEAR);
    }

    public float getWidth() {
        return this.sizeX * this.currentFrame().scaledFullBounds.width;
    }

    public boolean isPressed() {
        return this.active && this.awake && this.animation != null && TouchManager.isPrimaryPressed() && this.getBoundsScaled().isPressed();
    }

    public SceneNode scaleTo(float scale, double duration, Tween.Easing easing) {
        return this.scaleTo(scale, duration, easing, 1, false);
    }

    public SceneNode scaleTo(float scale, double duration, Tween.Easing easing, int loopMode, boolean reverse) {
        // Uniform here means the drawn size through resizeTo, not the touch factors scaleX and
        // scaleY.
        return this.resizeTo(scale, scale, duration, easing, loopMode, reverse);
    }

    public int getLayerId() {
        return this.layerId;
    }

    public SceneNode remove() {
        // An inactive node skips the unlinking below, but reset still runs. remove therefore also
        // restores defaults on a node that was never activated.
        if (this.active) {
            // When BoardPart.TILE or BoardPart.SQUARE owns this node, the tile that
            // TileRegistry.findBySprite finds for it, if any, has detachSprite called before the
            // node is cleared.
            if (BoardPart.TILE.owns(this) || BoardPart.SQUARE.owns(this)) {
                Tile tile = TileRegistry.findBySprite(this);
                if (tile != null) {
                    tile.detachSprite();
                }

            }

            // Children are removed first, then this node leaves its parent's slots and the draw
            // list.
            removeAllChildren();
            removeFromParent();
            this.detach();
        }

        this.reset();
        return this;
    }

    public int getLabelCount() {
        return this.labels == null ? 0 : this.labels.length;
    }

    public SceneNode removeAllChildren() {
        // Each child's remove calls removeFromParent, which shifts the later children down one
        // slot. Slot 0 therefore holds the next child to remove until the array is empty.
        SceneNode firstChild;
        while ((firstChild = this.children[0]) != null) firstChild.remove();
        return this;
    }

    public SceneNode resizeXTo(float width, double duration) {
        return this.resizeXTo(width, duration, Tween.Easing.LINEAR);
    }

    public float getAlpha() {
        return this.color.a;
    }

    public SceneNode resetZOrder() {
        // An offset of zero still detaches and reinserts the node, moving it to the end of its
        // equal-zOrder group. Children that inherit movement are moved the same way.
        return this.offsetZOrder(0);
    }

    public SceneNode resizeXTo(float width, double duration, Tween.Easing easing) {
        return this.resizeXTo(width, duration, easing, 1, false);
    }

    public SceneNode getParent() {
        return this.parent;
    }

    public SceneNode reset() {
        // Parent, sibling links and children are cleared before the setters below. setColor,
        // setRotation, setScale and setPosition then change only this node and reach no children.
        this.awake = false;
        this.active = false;
        this.inheritsAlpha = this.inheritsScale = this.inheritsRotation = this.inheritsMove = true;
        this.inheritsColor = false;
        this.parent = this.prevSibling = this.nextSibling = null;

        int i = 0;
        while (true) {
            if (i >= MAX_CHILDREN) {
                // Drops every scheduled event for this node so a reused node inherits none.
                this.unregister();
                this.colorTween.stop();
                this.moveTween.stop();
                this.rotateTween.stop();
                this.scaleTween.stop();
                this.setColor(Colors.WHITE);
                this.setRotation(0.0F);
                this.setScale(1.0F);
                // Leaves frameIndex at -1 and frameFixed true.
                this.setAnimationReset(null);
                this.setPosition(0.0F, 0.0F);
                this.clearLabelArray();
                // setScale above changed sizeX and sizeY; this line resets the separate touch-area
                // factors.
                this.scaleX = this.scaleY = 1.0F;
                return this;
            }
            this.children[i] = null;
            ++i;
        }
    }

    public SceneNode resizeXTo(float newSize, double duration, Tween.Easing easing, int loopMode, boolean inverse) {
        // Keeps the current sizeY and tweens or sets only the width.
        return this.resizeTo(newSize, this.getSizeY(), duration, easing, loopMode, inverse);
    }

    public Tween getMoveTween() {
        return this.moveTween;
    }

    public SceneNode sleep(double delay, boolean skipFrameSave) {
        // Only an awake node with a positive delay sleeps. It then schedules an ActionType.AWAKEN
        // event for itself, with the delay as the event's value.
        if (this.awake && delay > 0.0D) {
            this.sleepNow(skipFrameSave);
            this.sendEvent(ActionType.AWAKEN, delay);
        }
        return this;
    }

    public SceneNode setSize(float newWidth, float newHeight) {
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) break;
            if (child.inheritsScale) {
                // Ratios are taken against the current size. Example: a node going from size 2 to
                // 4 gives ratio 2, so a child 10 units above it ends up 20 units above (posY +
                // offset times ratio) and is resized by 2 as well. A current size of zero gives an
                // infinite or NaN ratio.
                float sizeRatioX = newWidth / getSizeX();
                float sizeRatioY = newHeight / getSizeY();
                child.setPosition(Interpolation.interpolate(child.posX, this.posX, sizeRatioX, this.posX),
                        this.posY + (child.posY - this.posY) * sizeRatioY).resizeBy(sizeRatioX, sizeRatioY);
            }
        }
        // Own size is written after the children, so their ratios use the old size.
        this.sizeX = newWidth;
        this.sizeY = newHeight;
        return this;
    }

    public int getDrawOrder() {
        // Counts from the draw list head and returns -1 when the node is not in the list. The cost
        // grows with the list's length.
        int i = 0;
        SceneNode node = BoardPartRegistry.firstActive;
        while (true) {
            if (node == null) return -1;
            if (node == this) return i;
            ++i;
            node = node.nextSibling;
        }
    }

    public final SceneNode sleepNow(boolean skipFrameSave) {
        if (this.awake) {
            this.awake = false;
            // wake subtracts this from the clock to learn how long tweens and animation were
            // paused.
            this.sleepTime = GameClock.lastUpdateTime;

            // With skipFrameSave the current frame stays set, so render keeps drawing it frozen.
            // Otherwise the frame is kept in pendingFrame, and frameIndex -1 hides the node until
            // wake.
            if (skipFrameSave) {
                this.pendingFrame = -1;
            } else {
                this.pendingFrame = this.frameIndex;
                this.frameIndex = -1;
            }

            // Every child sleeps, whatever its inherits flags.
            for (int i = 0; i < MAX_CHILDREN; i++) {
                SceneNode child = this.children[i];
                if (child == null) {
                    break;
                }

                child.sleepNow(skipFrameSave);
            }
        }
        return this;
    }

    /**
     * Multiplies the current size. Children that inherit scale keep their offset from this node
     * scaled by the same factors and are resized recursively. Example: factors of 0.5 turn a child
     * offset of 8 into 4.
     */
    public SceneNode resizeBy(float scaleFactorX, float scaleFactorY) {
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) {
                break;
            }
            if (child.inheritsScale) {
                child.setPosition(Interpolation.interpolate(child.posX, this.posX, scaleFactorX, this.posX),
                        this.posY + (child.posY - this.posY) * scaleFactorY).resizeBy(scaleFactorX, scaleFactorY);
            }
        }
        this.sizeX = getSizeX() * scaleFactorX;
        this.sizeY = getSizeY() * scaleFactorY;
        return this;
    }

    public float getRotation() {
        return this.rotation;
    }

    public SceneNode addChild(SceneNode node) {
        // The node takes the first empty slot; only this node's four slots count toward the limit.
        for (int i = 0; i < MAX_CHILDREN; i++) {
            if (this.children[i] == null) {
                this.children[i] = node;
                node.parent = this;
                return this;
            }
        }
        Debug.fatal("Too many child imps!");
        return this;
    }

    public SceneNode resizeTo(float newWidth, float newHeight, double duration) {
        return this.resizeTo(newWidth, newHeight, duration, Tween.Easing.LINEAR);
    }

    public SceneNode resizeTo(float width, float height, double duration, Tween.Easing easing) {
        return this.resizeTo(width, height, duration, easing, 1, false);
    }

    public float getAverageSize() {
        float sizeX = this.sizeX;
        float sizeY = this.sizeY;

        // Example: sizes 2 and 4 give 3; equal sizes are returned as they are.
        if (sizeX != sizeY) {
            sizeX = (sizeX + sizeY) * 0.5F;
        }

        return sizeX;
    }

    public SceneNode setScaleFactor(float scaleFactor) {
        return this.setScaleFactors(scaleFactor, scaleFactor);
    }

    public float getSizeX() {
        return this.sizeX;
    }

    public SceneNode setScaleFactors(float horizontalScale, float verticalScale) {
        this.scaleX = horizontalScale;
        this.scaleY = verticalScale;
        return this;
    }

    public SceneNode resizeTo(float newWidth, float newHeight, double duration, Tween.Easing easing, int loopMode, boolean inverse) {
        // Same rule as moveTo, applied to sizeX and sizeY: a zero duration or an unchanged size
        // stops the tween and sets the size at once.
        if (duration != 0.0D && (this.sizeX != newWidth || this.sizeY != newHeight)) {
            this.scaleTween.configure2D(easing, loopMode, inverse, duration, this.getSizeX(), newWidth, this.getSizeY(), newHeight);
        } else {
            this.scaleTween.stop();
            this.setSize(newWidth, newHeight);
        }
        return this;
    }

    public float unscaleWidth(float widthScale) {
        // Turns a wanted world width into a size factor. Example: a region width of 0.5 and a
        // width of 20 give 40.
        return widthScale / this.currentFrame().scaledRegionBounds.width;
    }

    public SceneNode setColor(float r, float g, float b, float a) {

        // Children with inheritsColor take all four components. The others take only alpha, and
        // only if inheritsAlpha is set.
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) break;
            if (child.inheritsColor) child.setColor(r, g, b, a);
            else if (child.inheritsAlpha) child.setAlphaRecursive(a);
        }

        // Each component goes through MathUtils.clampToMaxFloat with a limit of 1.
        this.color.set(MathUtils.clampToMaxFloat(r, 1.0F), MathUtils.clampToMaxFloat(g, 1.0F),
                MathUtils.clampToMaxFloat(b, 1.0F), MathUtils.clampToMaxFloat(a, 1.0F));
        return this;
    }

    public SceneNode resizeYTo(float height, double duration) {
        return this.resizeYTo(height, duration, Tween.Easing.LINEAR);
    }

    public float getSizeY() {
        return this.sizeY;
    }

    public SceneNode setColor(Color newColor) {

        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) break;
            if (child.inheritsColor) child.setColor(newColor);
            else if (child.inheritsAlpha) child.setAlphaRecursive(newColor.a);
        }

        // The identity test lets a caller pass this node's own color, as setHsv does, to push it
        // to children without copying the object onto itself.
        if (newColor != this.color) {
            this.color.set(newColor);
        }
        return this;
    }

    public SceneNode resizeYTo(float height, double duration, Tween.Easing easing) {
        return this.resizeTo(this.getSizeX(), height, duration, easing, 1, false);
    }

    public float unscaleHeight(float height) {
        return height / this.currentFrame().scaledRegionBounds.height;
    }

    public SceneNode setColorAlpha(Color newColor, float a) {
        this.setColor(newColor);
        // Alpha is set after the color, so the given alpha wins over newColor.a on this node and
        // on children that inherit alpha.
        this.setAlphaRecursive(a);
        return this;
    }

    public SceneNode resizeYTo(float height, double duration, Tween.Easing easing, int loopMode, boolean inverse) {
        return this.resizeTo(this.getSizeX(), height, duration, easing, loopMode, inverse);
    }

    public float getRegionBottom() {
        return this.posY + this.sizeY * this.currentFrame().scaledRegionBounds.bottom;
    }

    public SceneNode setHsv(float hue, float saturation, float value) {
        // Alpha is saved before fromHsv and put back after it, so changing hue, saturation or
        // value leaves transparency unchanged. Hue is limited to 360, saturation and value to 1.
        float alpha = this.color.a;
        this.color.fromHsv(MathUtils.clampToMaxFloat(hue, 360.0F), MathUtils.clampToMaxFloat(saturation, 1.0F), MathUtils.clampToMaxFloat(value, 1.0F));
        this.color.a = alpha;
        // Passing this.color only pushes the new color to children, because setColor skips copying
        // a color onto itself.
        this.setColor(this.color);
        return this;
    }

    public SceneNode alignRegionBottomCenter(float x, float y) {
        // Each align method translates by the gap between a current anchor and the target point,
        // so children that inherit movement shift too. Example: region center 30 and target 50
        // give a shift of 20.
        return this.translate(x - this.getRegionCenterX(), y - this.getRegionBottom());
    }

    public Rect getBounds() {
        return this.fillBounds(this.boundsTmp);
    }

    public SceneNode alignRegionBottomLeft(float x, float y) {
        return this.translate(x - this.getRegionLeft(), y - this.getRegionBottom());
    }

    public SceneNode fadeToColor(Color target, double duration) {
        return this.fadeToColor(target, duration, Tween.Easing.LINEAR);
    }

    public Rect fillBounds(Rect rect) {
        // Region bounds, unlike copyBoundsTo, which uses full bounds.
        return rect.setFromBottomLeft(this.getRegionLeft(), this.getRegionBottom(), this.getRegionWidth(), this.getRegionHeight());
    }

    public SceneNode fadeToColor(Color target, double duration, Tween.Easing easing) {
        return this.fadeToColor(target, duration, easing, 1, false);
    }

    public SceneNode alignRegionBottomRight(float x, float y) {
        return this.translate(x - this.getRegionRight(), y - this.getRegionBottom());
    }

    public SceneNode wake() {
        // Only a sleeping node wakes; an awake node and its children are left as they are.
        if (!this.awake) {

            // Example: asleep at 5.0 and woken at 7.5 gives 2.5. Running tweens are delayed by
            // 2.5, and animTime moves forward by 2.5, so the animation's playing time is what it
            // was at sleepNow.
            double elapsedTime = GameClock.lastUpdateTime - this.sleepTime;

            if (this.moveTween.isStarted()) {
                this.moveTween.delay(elapsedTime);
            }

            if (this.rotateTween.isStarted()) {
                this.rotateTween.delay(elapsedTime);
            }

            if (this.scaleTween.isStarted()) {
                this.scaleTween.delay(elapsedTime);
            }

            if (this.colorTween.isStarted()) {
                this.colorTween.delay(elapsedTime);
            }

            if (this.animation != null) {
                this.animTime = this.animTime + elapsedTime;
            }

            // pendingFrame -1 means the frame was never hidden, so frameIndex stays as it is.
            if (this.pendingFrame != -1) {
                this.frameIndex = this.pendingFrame;
            }

            this.awake = true;
            this.sleepTime = 0.0;

            // Children wake after this node, all of them, whatever their inherits flags.
            for (int i = 0; i < MAX_CHILDREN; i++) {
                SceneNode child = this.children[i];
                if (child == null) break;
                child.wake();
            }

        }
        return this;
    }

    public float getRegionCenterX() {
        return this.posX + this.sizeX * this.currentFrame().scaledRegionBounds.centerX;
    }

    public SceneNode fadeToColor(Color target, double duration, Tween.Easing easing, int loopMode, boolean reverse) {
        // Skips the tween when the current color already equals target according to Color.equals.
        // Otherwise all four components are tweened from the current values.
        if (duration != 0.0D && !this.color.equals(target)) {
            this.colorTween.configure4D(easing, loopMode, reverse, duration, this.color.r, target.r, this.color.g, target.g, this.color.b, target.b, this.color.a, target.a);
        } else {
            this.colorTween.stop();
            this.setColor(target);
        }
        return this;
    }

    public SceneNode setSizeAndPosition(Rect rect) {
        // Sizes the region bounds to rect and then centers the region on rect's center; alignRect
        // does the same with full bounds.
        return this.setSizeScaled(rect.width, rect.height).alignRegionCenter(rect.centerX, rect.centerY);
    }

    public SceneNode activate() {
        // Places the node at the origin with zOrder 0, no animation, and a fixed frame.
        return this.activate(0.0F, 0.0F, 0, null, 0, true);
    }

    public float getRegionCenterY() {
        return this.posY + this.sizeY * this.currentFrame().scaledRegionBounds.centerY;
    }

    public SceneNode sendEvent(ActionType type, double value) {
        ScheduledEvent.schedule(type, value, this);
        return this;
    }

    public SceneNode alignRegionCenter(float x, float y) {
        return this.translate(x - this.getRegionCenterX(), y - this.getRegionCenterY());
    }

    public SceneNode activateAt(float x, float y, int zOrder) {
        return this.activate(x, y, zOrder, null, 0, false);
    }

    public float getRegionHeight() {
        return this.sizeY * this.currentFrame().scaledRegionBounds.height;
    }

    public SceneNode setAnimation(AnimationClip animation, int frameIndex) {
        return this.setAnimation(animation, frameIndex, true);
    }

    public SceneNode alignRegionCenterLeft(float x, float y) {
        return this.translate(x - this.getRegionLeft(), y - this.getRegionCenterY());
    }

    public SceneNode activateAt(float x, float y, int zOrder, AnimationClip animation) {
        return this.activate(x, y, zOrder, animation, 0, false);
    }

    public float getRegionLeft() {
        return this.posX + this.sizeX * this.currentFrame().scaledRegionBounds.left;
    }

    public SceneNode alignBottomCenter(float x, float y) {
        return this.translate(x - this.getCenterX(), y - this.getBottom());
    }

    public SceneNode alignRegionCenterRight(float x, float y) {
        return this.translate(x - this.getRegionRight(), y - this.getRegionCenterY());
    }

    //x y zorder animation animFrame fixedFrame
    public SceneNode activate(float x, float y, int zOrder, AnimationClip animation, int animFrame, boolean fixedFrame) {
        // remove clears earlier state, children, labels and scheduled events, and unlinks the
        // node, so setZOrder below can insert it fresh.
        this.remove();

        this.active = true;
        this.awake = true;
        this.createdTime = GameClock.lastUpdateTime;

        // setZOrder links without unlinking, so it relies on the detach done by remove above.
        this.setZOrder(zOrder);
        this.setAnimation(animation, animFrame, fixedFrame);
        this.setPosition(x, y);
        this.wake();

        return this;
    }

    public float getRegionRight() {
        return this.getRegionLeft() + this.getRegionWidth();
    }

    public SceneNode alignBottomLeft(float x, float y) {
        return this.translate(x - this.getLeft(), y - this.getBottom());
    }

    public SceneNode setHeight(float newHeight) {
        // Keeps sizeX. Example: a region height of 0.5 and a wanted height of 20 give sizeY 40, so
        // getRegionHeight returns 20.
        return this.setSize(this.sizeX, newHeight / this.currentFrame().scaledRegionBounds.height);
    }

    public SceneNode activate(int zOrder) {
        return this.activate(0.0F, 0.0F, zOrder, null, 0, true);
    }

    public float getRegionTop() {
        return this.getRegionBottom() + this.getRegionHeight();
    }

    public SceneNode alignBottomRight(float x, float y) {
        return this.translate(x - this.getRight(), y - this.getBottom());
    }

    public SceneNode setUniformHeight(float referenceHeight) {
        return this.setScale(referenceHeight / this.currentFrame().scaledRegionBounds.height);
    }

    public SceneNode activate(int z, AnimationClip animation) {
        return this.activate(0.0F, 0.0F, z, animation, 0, true);
    }

    public float getRegionWidth() {
        return this.sizeX * this.currentFrame().scaledRegionBounds.width;
    }

    public SceneNode alignRect(Rect rect) {
        return this.setSizeRatio(rect.width, rect.height).alignCenter(rect.centerX, rect.centerY);
    }

    public SceneNode setUniformWidth(float targetWidth) {
        return this.setScale(targetWidth / this.currentFrame().scaledRegionBounds.width);
    }

    public SceneNode activate(int z, AnimationClip animation, int animFrame) {
        return this.activate(0.0F, 0.0F, z, animation, animFrame, true);
    }

    public TextBox getFirstLabel() {
        return this.labels[0];
    }

    public SceneNode alignCenter(float x, float y) {
        return this.translate(x - this.getCenterX(), y - this.getCenterY());
    }

    public SceneNode alignRegionTopCenter(float x, float y) {
        return this.translate(x - this.getRegionCenterX(), y - this.getRegionTop());
    }

    public SceneNode resetAnimation() {
        return this.setAnimationReset(null);
    }

    public TextBox getLabel(int index) {
        return this.labels[index];
    }

    public SceneNode alignCenterLeft(float x, float y) {
        return this.translate(x - this.getLeft(), y - this.getCenterY());
    }

    public SceneNode alignRegionTopLeft(float x, float y) {
        return this.translate(x - this.getRegionLeft(), y - this.getRegionTop());
    }

    public SceneNode clearColorTween() {
        this.colorTween.stop();
        return this;
    }

    public float getPosX() {
        return this.posX;
    }

    public SceneNode alignCenterRight(float x, float y) {
        return this.translate(x - this.getRight(), y - this.getCenterY());
    }

    public SceneNode alignRegionTopRight(float x, float y) {
        return this.translate(x - this.getRegionRight(), y - this.getRegionTop());
    }

    public SceneNode unregister() {
        ScheduledEvent.removeAllFor(this);
        return this;
    }

    public float getPosY() {
        return this.posY;
    }

    public SceneNode setHeightScaled(float height) {
        return this.setSize(this.sizeX, height / this.currentFrame().scaledFullBounds.height);
    }

    public SceneNode setWidthRatioX(float width) {
        return this.setSize(width / this.currentFrame().scaledRegionBounds.width, this.sizeY);
    }

    public SceneNode stopColorTween() {
        return this.clearColorTween();
    }

    public int getZOrder() {
        return this.zOrder;
    }

    public SceneNode setHeightRatio(float scale) {
        return this.setScale(scale / this.currentFrame().scaledFullBounds.height);
    }

    public SceneNode setSizeScaled(float width, float height) {
        return this.setSize(width / this.currentFrame().scaledRegionBounds.width, height / this.currentFrame().scaledRegionBounds.height);
    }

    public SceneNode stopMoveTween() {
        this.moveTween.stop();
        return this;
    }

    public boolean hasAnimation() {
        return this.animation != null;
    }

    public SceneNode setWidthScaled(float width) {
        return this.setScale(width / this.currentFrame().scaledFullBounds.width);
    }

    public SceneNode setAsleep(boolean asleep) {
        return this.setAsleep(asleep, false);
    }

    public SceneNode stopRotateTween() {
        this.rotateTween.stop();
        return this;
    }

    public boolean hasPendingEvent(ActionType type) {
        return ScheduledEvent.hasPending(this, type);
    }

    public SceneNode alignTopCenter(float x, float y) {
        return this.translate(x - this.getCenterX(), y - this.getTop());
    }

    public SceneNode setAsleep(boolean asleep, boolean skipFrameSave) {
        if (asleep) {
            this.sleepNow(skipFrameSave);
        } else {
            this.wake();
        }
        return this;
    }

    public SceneNode stopScaleTween() {
        this.scaleTween.stop();
        return this;
    }

    public boolean hasLabels() {
        return this.labels != null;
    }

    public SceneNode alignTopLeft(float x, float y) {
        return this.translate(x - this.getLeft(), y - this.getTop());
    }

    public SceneNode setPosX(float x) {
        return this.setPosition(x, this.posY);
    }

    public SceneNode copyMoveFrom(SceneNode node) {
        this.moveTween.copyFrom(node.moveTween);
        return this;
    }

    public SceneNode setInheritsColor(boolean inherits) {
        this.inheritsColor = inherits;
        return this;
    }

    public SceneNode alignTopRight(float x, float y) {
        return this.translate(x - this.getRight(), y - this.getTop());
    }

    public SceneNode moveXTo(float targetX, double duration) {
        return this.moveXTo(targetX, duration, Tween.Easing.LINEAR);
    }

    public SceneNode createLabels(int localCount, int typeID) {
        // Replaces any existing array. Each TextBox is constructed with this node and typeID.
        this.labels = new TextBox[localCount];
        int index = 0;
        while (index < localCount) {
            this.labels[index] = new TextBox(this, typeID);
            index++;
        }
        return this;
    }

    public SceneNode setInheritsAlpha(boolean inherits) {
        this.inheritsAlpha = inherits;
        return this;
    }

    public SceneNode setWidthRatio(float ratio) {
        return this.setSize(ratio / this.currentFrame().scaledFullBounds.width, this.sizeY);
    }

    public SceneNode moveXTo(float x, double duration, Tween.Easing easing) {
        return this.moveTo(x, this.posY, duration, easing);
    }

    public final SceneNode detach() {
        SceneNode before = this.prevSibling;
        // Head and tail in BoardPartRegistry move first when this node is one of them. On a node
        // already out of the list, with both links null, nothing changes.
        if (BoardPartRegistry.firstActive == this) {
            BoardPartRegistry.firstActive = this.nextSibling;
        }
        if (BoardPartRegistry.lastActive == this) {
            BoardPartRegistry.lastActive = before;
        }
        if (before != null) {
            before.nextSibling = this.nextSibling;
        }
        if (this.nextSibling != null) {
            this.nextSibling.prevSibling = before;
        }
        this.nextSibling = this.prevSibling = null;
        return this;
    }

    public SceneNode setInheritsMove(boolean inherits) {
        this.inheritsMove = inherits;
        return this;
    }

    public SceneNode setSizeRatio(float referenceWidth, float referenceHeight) {
        return this.setSize(referenceWidth / this.currentFrame().scaledFullBounds.width, referenceHeight / this.currentFrame().scaledFullBounds.height);
    }

    public SceneNode setPosY(float y) {
        return this.setPosition(this.posX, y);
    }

    public SceneNode clearLabelArray() {
        this.labels = null;
        return this;
    }

    public SceneNode setInheritsScale(boolean inherits) {
        this.inheritsScale = inherits;
        return this;
    }

    public SceneNode sendEventDelayed(ActionType type) {
        // The value is the gap between the current clock and the last update, plus 0.001. Example:
        // currentTime 10.020 and lastUpdateTime 10.000 give 0.021.
        return this.sendEvent(type, GameClock.currentTime - GameClock.lastUpdateTime + 0.001D);
    }

    public SceneNode moveYTo(float targetY, double duration) {
        return this.moveYTo(targetY, duration, Tween.Easing.LINEAR);
    }

    public SceneNode render(Batch spriteBatch) {
        // The sprite is skipped while frameIndex is -1, but labels are still drawn, and always
        // after the sprite.
        if (this.frameIndex != -1) {
            this.currentFrame().draw(spriteBatch, this.posX, this.posY, this.sizeX, this.sizeY, this.rotation, this.color);
        }

        if (this.labels != null) {
            this.renderLabels();
        }

        // Returning the successor lets a caller draw the whole list by starting at
        // BoardPartRegistry.firstActive and looping until null.
        return this.nextSibling;
    }

    public SceneNode setInheritsRotation(boolean inherits) {
        this.inheritsRotation = inherits;
        return this;
    }

    public SceneNode setAlphaRecursive(float alpha) {
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) {
                break;
            }
            if (child.inheritsAlpha) {
                child.setAlphaRecursive(alpha);
            }
        }
        // Changes alpha only. Children with inheritsAlpha follow even when inheritsColor is off.
        this.color.a = MathUtils.clampToMaxFloat(alpha, 1.0f);
        return this;
    }

    public SceneNode moveYTo(float y, double duration, Tween.Easing easing) {
        return this.moveTo(this.posX, y, duration, easing);
    }

    public final void renderLabels() {
        if (this.hasLabels()) {
            for (int i = 0; i < this.labels.length; i++) {
                this.labels[i].draw();
            }
        }
    }

    public final SceneNode attachAfter(SceneNode record) {
        // The node must already be detached: the head case does not set prevSibling, and the tail
        // case does not set nextSibling, so both must already be null.
        SceneNode prev = BoardPartRegistry.firstActive;
        // Empty list: this node becomes both head and tail.
        if (prev == null) {
            BoardPartRegistry.lastActive = this;
            BoardPartRegistry.firstActive = this;
            this.nextSibling = null;
            this.prevSibling = null;
        } else if (record == null) {
            // A null record means insert at the front, ahead of the current head.
            this.nextSibling = prev;
            prev.prevSibling = this;
            BoardPartRegistry.firstActive = this;
        } else if (BoardPartRegistry.lastActive == record) {
            // After the tail: this node becomes the new tail.
            this.prevSibling = BoardPartRegistry.lastActive;
            BoardPartRegistry.lastActive.nextSibling = this;
            BoardPartRegistry.lastActive = this;
        } else {
            // Middle: spliced between record and record's old successor, which is non-null because
            // record is not the tail.
            this.nextSibling = record.nextSibling;
            this.prevSibling = record;
            this.nextSibling.prevSibling = this;
            record.nextSibling = this;
        }

        return this;
    }

    public SceneNode fadeTo(float alpha, double duration) {
        return this.fadeTo(alpha, duration, Tween.Easing.LINEAR, 1, false);
    }

    public SceneNode moveYTo(float y, double duration, Tween.Easing easing, int loopMode, boolean reverse) {
        return this.moveTo(this.posX, y, duration, easing, loopMode, reverse);
    }

    public AnimationClip getAnimation() {
        return this.animation;
    }

    public final SceneNode setZOrder(int zOrder) {
        this.zOrder = zOrder;
        // Walks back from the tail past nodes with a larger zOrder and inserts after the first
        // node whose zOrder is not larger. Example: with zOrders [0, 1, 1, 3], a new 1 goes after
        // the second 1 and before 3.
        SceneNode insertAfter = BoardPartRegistry.lastActive;
        while (insertAfter != null && zOrder < insertAfter.zOrder) {
            insertAfter = insertAfter.prevSibling;
        }

        attachAfter(insertAfter);
        return this;
    }

    public SceneNode fadeTo(float alpha, double duration, Tween.Easing easing) {
        return this.fadeTo(alpha, duration, easing, 1, false);
    }

    public SceneNode setZOffset(int zOffset) {
        // Sets an absolute zOrder by offsetting by the difference. Example: from 3 to 5 is an
        // offset of 2, which children that inherit movement also receive.
        return this.offsetZOrder(zOffset - this.zOrder);
    }

    public double getTime() {
        return this.createdTime;
    }

    public boolean isActive() {
        return this.active;
    }

    public SceneNode fadeTo(float alpha, double duration, Tween.Easing easing, int loopMode, boolean reverse) {
        if (duration != 0.0D && this.color.a != alpha) {
            // Red, green and blue are tweened from their own values to themselves, so only alpha
            // changes. Each step goes through setColor, whereas the instant path below uses
            // setAlphaRecursive.
            this.colorTween.configure4D(easing, loopMode, reverse, duration, this.color.r, this.color.r, this.color.g, this.color.g, this.color.b, this.color.b, this.color.a, alpha);
            return this;
        }
        this.colorTween.stop();
        this.setAlphaRecursive(alpha);
        return this;
    }

    public SceneNode offsetZOrder(int zOrder) {
        // Children that follow movement also take the offset; no separate flag governs zOrder.
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) {
                break;
            }
            if (child.inheritsMove) {
                child.offsetZOrder(zOrder);
            }
        }
        // detach comes first because setZOrder links without unlinking.
        this.detach();
        this.setZOrder(this.zOrder + zOrder);
        return this;
    }

    public SceneNode getChild(int index) {
        return this.children[index];
    }

    public boolean isFrameAnimated() {
        return !this.frameFixed;
    }

    public SceneNode setPosition(float x, float y) {
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            // Children are translated by the difference before posX and posY change, since the
            // difference needs the old position.
            if (child == null) break;
            if (child.inheritsMove) child.translate(x - this.posX, y - this.posY);
        }

        this.posX = x;
        this.posY = y;

        return this;
    }

    public SceneNode removeFromParent() {
        if (this.parent != null) {
            // Finds this node's slot, shifts the later slots down one and clears the last slot,
            // keeping the array packed from slot 0.
            for (int i = 0; i < MAX_CHILDREN; i++) {
                if (this.parent.children[i] == this) {
                    for (++i; i < MAX_CHILDREN; i++) {
                        this.parent.children[i - 1] = this.parent.children[i];
                    }
                    this.parent.children[MAX_CHILDREN - 1] = null;
                    this.parent = null;
                    return this;
                }
            }
        }

        return this;
    }

    /**
     * Returns one of the two shared scratch rectangles, either boundsTmp or transformTmp. Copy the
     * result before calling again if it must be kept.
     */
    public final Rect getBoundsScaled() {
        return this.scaleX == 1.0F && this.scaleY == 1.0F ? this.getBounds() : this.transformTmp.setScaledFrom(this.getBounds(), this.scaleX, this.scaleY);
    }

    public boolean isNotAwake() {
        return !this.awake;
    }

    public SceneNode translate(float x, float y) {
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) break;
            if (child.inheritsMove) child.translate(x, y);
        }

        this.posX = this.posX + x;
        this.posY = this.posY + y;

        return this;
    }

    public SceneNode translateWithTween(float x, float y) {
        for (int i = 0; i < MAX_CHILDREN; i++) {
            SceneNode child = this.children[i];
            if (child == null) {
                break;
            }
            if (child.inheritsMove) {
                child.translateWithTween(x, y);
            }
        }

        this.posX = this.posX + x;
        this.posY = this.posY + y;

        // Offsetting channel 0 by x and channel 1 by y shifts a running move along with the node.
        // The next applyMoveTween, which writes those channels through setPosition, then keeps the
        // shift.
        if (this.moveTween.isStarted()) {
            this.moveTween.offset(0, x).offset(1, y);
        }

        return this;
    }

    public Color getColor() {
        return this.color;
    }

    public boolean isAwake() {
        return this.awake;
    }

    public SceneNode moveTo(float x, float y, double duration) {
        return this.moveTo(x, y, duration, Tween.Easing.LINEAR);
    }

    public SceneNode setAnimationReset(AnimationClip animation) {
        // Starts at frame 0 and animates unless the clip has a single frame; a null clip clears
        // the animation.
        return this.setAnimation(animation, 0, false);
    }

}
