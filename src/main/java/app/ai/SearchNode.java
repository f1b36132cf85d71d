package app.ai;

import app.board.Board;
import app.board.BoardCell;
import app.contest.ContestMode;
import app.deck.Tile;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.GridPoint;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.HoverScore;
import app.words.AddedWords;
import app.words.Language;
import app.words.LetterCodes;
import app.words.WordListManager;
import game.board.BoardPart;
import translation.TranslationKey;
import translation.Translations;
import ixvara.Game;

/**
 * A word laid out on the board: its tiles, letter codes and score.
 * A root node also holds one child node per tile for the cross word through that tile.
 */
public class SearchNode {

    /** Capacity of the per-node letter and tile arrays. */
    public static final int MAX_WORD_LENGTH = 21;

    // First and second letters of the pairs checked for in Spanish.
    public static final String CLR_CHARS = "CLR";
    public static final String HLR_CHARS = "HLR";


    public final GridPoint anchor  = new GridPoint();
    public final GridPoint scratch = new GridPoint();
    /**
     * A word holds at most MAX_WORD_LENGTH tiles, and addTileAt does not check this.
     */
    public final byte[] letters = new byte[MAX_WORD_LENGTH];
    public final Tile[] tiles  = new Tile[MAX_WORD_LENGTH];

    public final StringBuilder wordBuffer = new StringBuilder(MAX_WORD_LENGTH);
    public final StringBuilder message    = new StringBuilder(255);

    public final SearchNode parent;
    public final boolean isRoot;
    public final SearchNode[] children;
    public int turn;
    public boolean horizontal;

    public int tileCount, newTileCount, scoringCount, startCount, baseScore, crossScore, wordMultiplier, alternativeIndex;

    /**
     * Construct a SearchNode
     * @param  parent  node this node belongs to (null for root) */
    public SearchNode(SearchNode parent) {
        this.parent = parent;
        this.isRoot = (parent == null);
        reset();

        if (isRoot) {
            // Only a root has children. childAt, countBranches and getAlternative need a root once
            // the node holds tiles.
            children = new SearchNode[MAX_WORD_LENGTH];
            for (int i = 0; i < MAX_WORD_LENGTH; i++) {
                children[i] = new SearchNode(this); } }
        else {
            children = null; } }

    /** Default construction, equivalent to SearchNode(null) */
    public SearchNode() {
        this(null); }

    /**
     * Count tiles going forward from this point.
     * @param  point  starting grid point
     * @param  horiz  direction flag
     * @return        offset of the last consecutive tile */
    public static int countForward(GridPoint point, boolean horiz) {
        return countSteps(point, horiz, 1); }

    public static int countSteps(GridPoint position, boolean horizontal, int step) {
        // Result for step 1 is 0 or positive, and for step -1 it is 0 or negative. It is 0 when
        // the neighbouring cell is empty.
        int ix; for (ix = 0; Board.findTile(position, ix + step, horizontal) != null; ix+=step) {}
        return ix; }

    /**
     * Compute the length of the run of tiles through a position
     * @param  position  tile position
     * @param  horizontal  true for a run along a row, false for one along a column
     *
     * @return  run length, inclusive of the tile at position */
    public static int wordLength(GridPoint position, boolean horizontal) {
        // Example: two tiles before and one after give 1 + 1 - (-2) = 4.
        return 1 + countSteps(position, horizontal, 1) - countSteps(position, horizontal, -1); }

    /**
     * Count tiles going backward from this point.
     * @param   point  starting grid point
     * @param  horiz  direction flag
     * @return  offset (zero or negative) of the first consecutive tile */
    public static int countBackward(GridPoint point, boolean horiz) {
        return countSteps(point, horiz, -1); }

    /**
     * Retrieve a specified tile in word construction order.
     * @param   index  position in the word
     * @return  tile, or null if index is out-of-range  */
    public Tile tileAt(int index) {
        // Out-of-range indexes give null instead of throwing.
        return MathUtils.isValidIndex(index, tileCount) ? tiles [index] : null; }

    public int getTurn() { return this.turn; }

    /** Whether any cross word adds to the score. */
    public boolean hasCrossWords() {
        // A cross word that scores 0 does not count here.
        return crossScore > 0; }

    /** Show the next alternative word or, when none is left, record the word and refill the rack */
    public void advance() {
        if (TurnState.turnShown) {
            TileRack.resetTiles(); }
        else {
            SearchNode node = nextAlternative();
            if (node != null) {
                node.scoreWord(); }
            else {

                // The depth counts the main word plus every cross word.
                Game.getCurrentPlayer()
                    .addScore(getScore())
                    .addTiles(getNewTileCount())
                    .addWords(countBranches()  +   1)
                    .bingo(isBingo())
                    .recordBestTurn(getWordText(), getScore());

                TileRack.resetTiles();
                double delay = GameOptions.isTeacher() ? 1.05f: 0.90f;
                ActionDispatcher.postAfter(ActionType.FILL_RACK, delay); } } }

    /**
     * A bingo needs exactly seven new tiles.
     */
    public boolean isBingo() { return newTileCount == TileRack.HAND_SIZE; }

    public boolean isHorizontal() {
        return horizontal; }

    public boolean hasAlternatives() {
        return alternativeIndex > 0; }

    /** Give tiles still on the rack their letter codes and board positions back,
     * then animate the rack.
     *
     * @return value returned by the rack animation */
    public double layTiles() {
        for (int ix = 0; ix < tileCount; ix++) {
            if (tiles[ix].isOnRack()) {
                // Tiles still on the rack get back the letter code and cell stored for their index
                // in the word.
                tiles[ix].setLetter(letters[ix]).setPosition(Board.resolveCellAlong(anchor, ix, horizontal).getPosition()); } }
        return TileRack.animateRack(1.0, false); }

    /** Reset node, assigning default orientation and turn number.
     *
     * @return  node reference (fluent construction) */
    public SearchNode reset() {
        return init(null, true, ContestMode.getTurnNum()); }

    /** Reset node, assigning anchor, orientation, and turn number.
     *
     * @param   anchor    grid position
     * @param   horizontal  direction along which the word runs
     * @param   turn      turn in which word is played
     * @return  reference to the completely set up SearchNode */
    public SearchNode init(GridPoint anchor, boolean horizontal, int turn) {
        this.anchor.setFrom(anchor);
        scratch.setFrom(anchor);
        this.horizontal = horizontal;
        alternativeIndex = 0;
        startCount = 0;
        crossScore = 0;
        baseScore = 0;
        scoringCount = 0;
        newTileCount = 0;
        tileCount = 0;
        this.turn = turn;
        // 1 is the identity for the product built up by addTileAt.
        wordMultiplier = 1;
        wordBuffer.setLength(0);
        message.setLength(0);
        return this; }

    public void resetAlternatives() {
        alternativeIndex = 0; }

    public SearchNode setHorizontal(boolean value) {
        this.horizontal = value;
        return this; }

    public SearchNode setAnchor(int column, int row) {
        anchor.column = column;
        anchor.row = row;
        return this; }

    public SearchNode setAnchorFrom(GridPoint coord) {
        anchor.setFrom(coord);
        return this; }

    /** Go on with the word when it and its cross words pass, otherwise show why not and post the next action */
    public void commit() {
        // This advances only when isAccepted holds for the word and every one of its cross
        // words.
        final boolean doAdvance = hasWord() && findUnknownWord() == null;
        if (doAdvance) {
            HoverScore.clearEffects();
            resetAlternatives();
            advance(); }
        else {
            ActionType nextEvent = ActionType.HUMAN_THINK;
            // message is filled only by reject. If it is empty, the layout passed and only the
            // word itself failed.
            if (message.length() > 0) {
                HeaderBar.showWarningTimed(message.toString()); }
            else {
                if (GameOptions.isVocabOverride()) {
                    Sound.WARNING.play();
                    nextEvent = ActionType.ADD_QUERY;
                    TouchManager.setHoldTime(0.30); }
                else {
                    if (GameOptions.penalties != GameOptions.PenaltyMode.OFF) {
                        Sound.WARNING.play();
                        nextEvent = ActionType.PREVIEW_PENALTY; }
                    else {
                        HeaderBar.showWarningTimed(Translations.getTextWithBuilder(TranslationKey.X_IS_UNKNOWN_WORD, Game.getCurrentRack().findUnknownWord().getWordText())); } } }
            ActionDispatcher.replaceAndPost(nextEvent); } }


    /** Remove the last tile of the word and take its share out of the score. */
    public void removeLast() {
        // Precondition: tileCount > 0. This must undo addTileAt step for step. The integer
        // division is exact because the same multiplier was multiplied in, and the child must
        // still hold the cross word built when the tile was added.
        final BoardCell removed  = Board.resolveCellAlong(this.anchor, tileCount - 1, horizontal);
        Tile removedTile = tiles [tileCount - 1];

        baseScore -= removedTile.getScore() * removed.getLetterMultiplier(turn);
        wordMultiplier /= removed.getWordMultiplier(turn);
        if (isRoot) {
            if (removedTile.getTurnNumber() == turn) {
                newTileCount--;
                if (removed.isUsableFor(turn)) {
                    scoringCount--;
                    if (removed.isStart()) {
                        startCount--; } }
                crossScore -= childAt(tileCount - 1).getScore(); } }

        tileCount--; }

    public final void scoreWord() {
        for (int ix = 0; ix < tileCount; ix++) {
            BoardCell cell = Board.cellOf(tiles[ix].getPosition());
            if (cell.getTile() == null) cell.setLit(false); }

        for (int ix = 1; ix < tileCount; ix += 2) {
            tiles[ix].animateHover(false); }
        for (int ix = 0; ix < tileCount; ix += 2) {
            tiles[ix].animateHover(true); }

        Sound.POP.play();

        // The hold is 0.75 for a root with no cross words, otherwise 0.5.
        double score = 0.25 * (isRoot && countBranches() == 0 ? 3.0 : 2.0);
        TouchManager.setHoldTime(score);
        BoardPart.WORD.ensureActive().sendEvent(ActionType.IMPRINT_WORD, score); }

    /** Pass the node found by findUnknownWord, if any, to the added words; then post SUBMIT_WORD */
    public void submit() {
        SearchNode node = findUnknownWord();
        if (node != null) {
            AddedWords.addCurrentInput(node); }
        ActionDispatcher.replaceAndPost(ActionType.SUBMIT_WORD); }

    /** Append a tile to the word and update the counts and scores
     * @param  letter code to store
     * @param  tile that carries the letter */
    public void addTileAt(final byte letter, final Tile tile) {
        final BoardCell next = Board.resolveCellAlong(this.anchor, tileCount, horizontal);

        letters[tileCount] = letter;
        tiles [tileCount++] = tile;
        baseScore += tile.getScore() * next.getLetterMultiplier(turn);
        wordMultiplier *= next.getWordMultiplier(turn);

        if (isRoot) {
            // Only tiles placed in this turn get a cross word. The child of an older tile is reset
            // to zero tiles, so a stale cross word is not counted by countBranches or
            // getAlternative.
            if (tile.getTurnNumber() == turn) {
                newTileCount++;
                if (next.isUsableFor(turn)) {
                    scoringCount++;
                    if (next.isStart()) {
                        ++startCount; } }
                // This runs after tileCount is incremented, so buildCrossWord sees the new tile as the
                // prototype's last tile.
                crossScore += childAt(tileCount - 1).buildCrossWord(this).getScore(); }
            else {
                childAt(tileCount - 1).reset(); } } }

    /** Append a tile with its own letter code
     * @param tile  tile to add as next part of a word */
    public final void placeTile(final Tile tile) {
        addTileAt(tile.getLetter(), tile); }

    /** Build the cross word through the last tile of the given node.
     *
     * @param   prototype   node whose last tile the cross word goes through
     * @return  reference to this node */
    public final SearchNode buildCrossWord(final SearchNode prototype) {
        // This is the prototype's own scratch point set to its last tile, so init of this node
        // does not overwrite it.
        final GridPoint copyStart = prototype.getEnd();
        // The cross word runs across the prototype and belongs to the same turn.
        init(copyStart, !prototype.isHorizontal(), prototype.turn);

        // Walk back to the first tile of the crossing run.
        while (Board.findTile(anchor, -1, horizontal) != null) {
            anchor.translateAlong(-1, horizontal); }

        for (int ix = anchor.distanceTo(copyStart); ix > 1; ix--) {
            placeTile(Board.findTile(this.anchor, tileCount, horizontal)); }

        // The prototype's letter code is used, not the tile's own letter.
        addTileAt(prototype.letterAt(prototype.size() - 1), prototype.tileAt(prototype.size() - 1));

        for (Tile fresh; (fresh = Board.findTile(anchor, tileCount, horizontal))     !=     null;) {
            placeTile(fresh); }

        // A one-tile run is not a cross word. Resetting it makes its score 0 and keeps it from
        // counting as a branch.
        if (tileCount < 2) reset();
        return this; }

    /** Deduct an invalid-word penalty */
    public void applyPenalty() {
        final int value;
        switch (GameOptions.getPenalties()) {
            case
                TEN_POINTS ->
                    value = 10;
            case
                WORD_SCORE ->
                    value = getScore();
            default ->
                value = 0; }
        // A zero penalty leaves the score alone and shows no warning, but HUMAN_THINK is still
        // posted.
        if (value != 0) {
            Game.getCurrentPlayer().addScore(-value);
            HeaderBar.showWarningTimed(Translations.getTextWithInt(TranslationKey.PENALTY_X, value)); }
        ActionDispatcher.replaceAndPost(ActionType.HUMAN_THINK); }


    public SearchNode toggleHorizontal() {
        this.horizontal = !this.horizontal;
        return this; }

    /**
     * Whether the word, or on a root node any of its cross words,
     * has the two letters next to each other in this order. */
    public final boolean containsPair(final char first, final char second) {
        final byte from = LetterCodes.toCode(first);
        final byte target = LetterCodes.toCode(second);

        // The bound keeps ix + 1 in range. An empty or one-tile word finds no pair.
        for (int ix = 0; ix < (tileCount - 1); ix++) {
            if ((this.letters[ix]       == from) &&
                (this.letters[ix + 1] == target)) {
                return true; } }

        if (isRoot) {
            for (int ix = 0; ix < tileCount; ix++) {
                if (children[ix].containsPair(first, second)) {
                    return true; } } }

        return false; }

    /**
     * Tiles are re-added instead of copied, so counts, scores and cross words are recomputed from
     * the current board.
     */
    public SearchNode copyState(final SearchNode prototype) {
        init(prototype.anchor, prototype.horizontal, prototype.turn);
        for (int ix = 0; ix < prototype.tileCount; ix++) {
            addTileAt(prototype.letters[ix], prototype.tiles[ix]); }
        return this; }

    public boolean coversStart() {
        return (startCount > 0); }

    public boolean hasWord() {
        return (tileCount > 1); }

    /** Build the word from the tiles placed in the turn and check how they are laid out.
     * @param   side  player index compared with the next player
     * @return  true when the word can be scored */
    public boolean validate(int side) {
        reset();

        // The turn is moved back one only when side is the next player, to check the turn just
        // played; that check is allowed only during CHANGE_PLAYER, REVEAL_RACK or REVIEW_LAST_TURN
        // and never before the first turn. For any other side, turn keeps the value set by reset.
        if ((side         ==         Game.getNextIndex()) &&
            (((turn = (ContestMode.getTurnNum() - 1)) < 0)                        ||
             ((ActionDispatcher.getCurrent() != ActionType.CHANGE_PLAYER)         &&
              (ActionDispatcher.current != ActionType.REVEAL_RACK)                &&
              (ActionDispatcher.current != ActionType.REVIEW_LAST_TURN)))) {
            return false; }

        int count = 0;
        for (int col = 0, row; col < Board.getBoardWidth(); col++) {
            for (row = 0; row < Board.boardHeight; row++) {
                Tile tile = Board.tileAtXY(col, row);
                if ((tile != null) &&
                    tile.getTurnNumber() == turn) {
                    if (++count == 1) {
                        setAnchorFrom(tile.getPosition()); }
                    else  if (count == 2) {
                        // horizontal becomes true when the second tile shares the anchor's row. From
                        // then on every tile must share the anchor's row when horizontal is true, or
                        // its column when it is false.
                        setHorizontal(anchor.row == tile.getPosition().row); }
                    if (!((  horizontal  &&  (anchor.row  == tile.getPosition().row)) ||
                          (!horizontal  &&  (anchor.column  == tile.getPosition().column)))) {
                        return reject(Translations.getText(TranslationKey.NOT_STRAIGHT_LINE)); } } } }

        if (count == 0) { return reject(Translations.getText(TranslationKey.NO_TILES_PLACED)); }

        // A single tile takes the direction with the longer run. On a tie, horizontal is true.
        if (count == 1)
            setHorizontal(wordLength(anchor, true) >= wordLength(anchor, false));

        // countSteps with -1 is 0 or negative, so this moves the anchor to the first tile of the
        // run.
        anchor.translateAlong(countSteps(anchor, horizontal, -1), horizontal);
        for (Tile nextTile; (nextTile = Board.findTile(anchor, tileCount, horizontal)) != null; ) {
            placeTile(nextTile); }

        // Some tile of this turn is not in the contiguous run, so the word has a gap.
        if (newTileCount < count) {                                             //a placed tile is outside the word
            return reject(Translations.getText(TranslationKey.NO_GAPS)); }

        else if (newTileCount == tileCount                   &&                 //word touches no earlier tile
                 scoringCount == tileCount                   &&
                 countBranches( ) == 0                       &&
                 startCount    == 0) {
            if (Board.isBoardEmpty()) {
                return reject(Translations.getText(TranslationKey.NOT_ON_START)); }
            else {
                return reject(Translations.getText(TranslationKey.WORD_NOT_LINKED)); } }

        else if (tileCount == 1) {
            return reject(Translations.getText(TranslationKey.WORD_TOO_SHORT)); }

        // In Spanish, the pairs C then H, L then L and R then R are refused in the word and in its
        // cross words.
        if (WordListManager.getSelectedLanguage() == Language.SPANISH) {
            for (int ix = 0, length = CLR_CHARS.length(); ix < length; ix++) {
                if (containsPair(CLR_CHARS.charAt(ix), HLR_CHARS.charAt(ix))) {
                    return reject(Translations.getTextWithChars(TranslationKey.USE_SPECIALS_X_Y, CLR_CHARS.charAt(ix), HLR_CHARS.charAt(ix))); } } }

        HoverScore.showScore();
        return true; }

    /**
     * Reset the node and keep an error message to show to the human player.
     * @param   text      message to display
     * @return  false */
    public final boolean reject(String text) {
        reset();
        StringBuilderUtils.setString(message, text);
        return false; }

    /** Retrieve the position of the last tile of the word
     *
     * @return  the scratch point, set to that position */
    public GridPoint getEnd() {
        // This returns the shared scratch point, which the next call overwrites. An empty word
        // gives the anchor itself.
        return scratch.setFrom(anchor).translateAlong(Math.max(this.tileCount - 1, 0), horizontal); }

    public int size() {
        return tileCount; }

    public byte letterAt(int index) {
        // Out-of-range indexes give -1.
        return MathUtils.isValidIndex(index, this.tileCount) ? letters[index] : -1; }

    /** First of this node and its alternatives that WordListManager.isAccepted rejects.
     * @return  node, or null if exhausted */
    public SearchNode findUnknownWord() {
        // This stops at the first node that isAccepted does not hold for, or returns null once
        // the alternatives run out.
        for (int handled = 0;;) {
             SearchNode node = getAlternative(handled++);
             if (node == null) {
                 return null; }
             else if (!WordListManager.isAccepted(node)) {
                 return node; } } }

    /**
     * The post-increment makes the first call return this node.
     */
    public SearchNode nextAlternative() {
        return getAlternative(this.alternativeIndex++); }

    /**
     * Alternative 0 is this node. Alternative k is the k-th child with at least two tiles, in tile
     * order. For example, child sizes 0,3,0,2 give child 1 as alternative 1, child 3 as
     * alternative 2, and null for 3.
     */
    public final SearchNode getAlternative(int ix) {
        if (ix == 0) {
            return this; }

        for (int rootIx = 0; rootIx < tileCount; rootIx++) {
            if (childAt(rootIx).size() > 1) {
                if (--ix == 0) {
                    return childAt(rootIx); } } }
        return null; }

    public int getScoringCount() {
        return scoringCount; }

    public int getNewTileCount() { return newTileCount; }

    /** New tiles laid over older tiles (stacking), which score no square of their own. */
    public int countStacked() { return newTileCount - scoringCount; }

    public final int countBranches() {
        int count = 0;
        for (int ix = 0; ix < tileCount; ix++) {
            if (childAt(ix).size() > 1) {
                count++; } }
        return count; }

    /**
     * Child node holding the cross word through a tile of the word.
     * @param   ix  index of child
     * @return  node */
    public SearchNode childAt(int ix) {
        return children [ix]; }

    /**
     * Compute and return the score of the word; on a root node
     * cross words and the seven-tile bonus are included.
     * @return score */
    public int getScore() {
        // Only a root adds cross words and the bingo bonus. Example: base 8, multiplier 2, cross 5
        // and seven new tiles give 16 + 5 + 40 = 61, or 71 in altMode.
        return isRoot ? (baseScore * wordMultiplier) + crossScore + (isBingo() ? (GameOptions.altMode ? 50 : 40) : 0) : baseScore * wordMultiplier; }

    public GridPoint getStart() {
        return anchor; }

    /**
     * Retrieve the word spelled by the tiles, in board order.
     * @return board-ordered word */
    public StringBuilder getWordText() {
        return buildWord(wordBuffer); }

    /**
     * Build point-ordered String representation
     * @param   word  buffer to reflect
     * @return  updated buffer  */
    public final StringBuilder buildWord(StringBuilder word) {
        word.setLength(0);
        for (int ix = 0; ix < tileCount; ix++) {
            word.append(LetterCodes.toChar(letters[ix])); }
        LetterCodes.expandDigraphs(word);
        return word; }

}
