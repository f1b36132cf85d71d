package app.contest;

import app.ai.TurnHistory;
import app.ai.TurnState;

import app.board.Board;

import app.deck.TileRegistry;

import app.event.ActionDispatcher;
import app.event.ActionType;
import app.event.ScheduledEvent;

import app.geom.JsonReader;
import app.geom.JsonWriter;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;

import app.ui.overlays.Flow;

import ui.screen.GameScreen;

import app.words.AddedWords;
import app.words.BannedWords;
import app.words.Language;
import app.words.WordListManager;

import game.board.BoardPart;

import ixvara.Game;

public class ContestSave
{
    public ActionType nextAction = ActionType.NONE;
    final public String label;
    final public String fileName;
    /**
     * One buffer is shared by writer and reader, so save overwrites what load read, and restore
     * reads whatever save, load or copyFrom last left there.
     */
    public final StringBuilder buffer = new StringBuilder(16384);
    public final JsonWriter writer = new JsonWriter(buffer);
    public final JsonReader reader = new JsonReader(buffer);
    /**
     * save always writes 401. load replaces it with the file's version, and restore uses that to
     * skip fields older files lack: contestId before 355, finalized before 357.
     */
    public int version = 401;
    
    public ContestSave(String label, String filename)
    {
        this.label = label;
        this.fileName = filename;
        reset();
    } 
    
    final public String describe()
    {
        return nextAction.toString() + " " + (hasContent() ? buffer.toString() : "-EMPTY-");
    }
    
    public final String describeWithLabel()
    {
        return fileName + " " + describe();
    }
    
    public final String describeWithTitle()
    {
        return label + " " + describe();
    }
    
    public void reset()
    {
        version = 401;
        nextAction = ActionType.NONE;
        buffer.setLength(0);
    }
    
    public ActionType getAction()
    {
        return nextAction;
    }
    
    public void resetAndSave()
    {
        reset();
        writeFile();
    }
    
    /**
     * Copies version, action and text, so hasContent and restore behave as on the source.
     */
    public void copyFrom(ContestSave src)
    {
        version = src.version;
        nextAction = src.nextAction;
        StringBuilderUtils.setBuilder(buffer, src.buffer);
    }
    
    /**
     * Both a non-empty buffer and an action other than NONE are needed. reset clears both.
     */
    public boolean hasContent()
    {
        return buffer.length() > 0 && nextAction != ActionType.NONE;
    }
    
    /**
     * Saves only in the contest screen, at a savepoint action, before the turn is shown.
     */
    public void autoSave()
    {
        if(GameScreen.isContest() &&
                ScheduledEvent.isSavepointActivity(ActionDispatcher.getCurrent()) &&
                !TurnState.turnShown)
        {
            save(ActionDispatcher.current);
        }
    }

    /**
     * The field order here must match the sequence restore reads. The random seed comes from the
     * buffer checksum, as restore does after reading.
     */
    public void save(ActionType next)
    {
        nextAction = next;
        version = 401;

        writer.reset().beginObject("<CONTEST>");
        writer.property("contestId", ContestMode.getContestId())
                .property("finalized", ContestMode.isFinalized())
                .property("language", WordListManager.getSelectedLanguage())
                .property("board", Board.getLayoutIndex())
                .property("stacking", ContestMode.getStacking())
                .property("maxHints", ContestMode.getMaxHints())
                .property("turnNum", ContestMode.getTurnNum())
                .property("nextAct", nextAction)
                .property("clockSpan", ContestMode.getClockSpan())
                .property("clockTime", Flow.getClockTime());

        Game.write(writer);
        TileRegistry.writeAll(writer);
        AddedWords.writeWords(writer);
        BannedWords.writeWords(writer);
        TurnHistory.writeHistory(writer);

        writer.endObject();

        MathUtils.setSeed(StringBuilderUtils.checksum(buffer));
    }
    
    /**
     * Any read error leaves the slot reset. The result is false also when the stored action is
     * NONE or the buffer is empty.
     */
    public boolean load()
    {
        reset();
        try
        {
            this.version = reader.loadFile(fileName);
            nextAction = reader.findItem("nextAct").readNamedEnum(ActionType.class, "nextAct");
        }
        catch (Exception ignored)
        {
            reset();
        }
        return hasContent();
    }

    /**
     * Tile sprites are cleared before reading. Any failure empties this slot, writes it unless a
     * turn is shown, and returns false.
     */
    public boolean restore()
    {
        try
        {
            BoardPart.TILE.resetAll();

            reader.findObject("<CONTEST>");
            ContestMode.setContestId((version >= 355) ? reader.readNamedInt("contestId") : 0);
            ContestMode.setFinalized((version >= 357) ? reader.readNamedBoolean("finalized") : false);
            WordListManager.setLanguage(
                    reader.readNamedEnum(Language.class, "language"));
            Board.loadLayout(reader.readNamedInt("board"));
            ContestMode.setStacking(reader.readNamedBoolean("stacking"));
            ContestMode.setMaxHints(reader.readNamedInt("maxHints"));
            ContestMode.setTurnNum(reader.readNamedInt("turnNum"));
            // Read only to step past it. nextAction was already set by load or copyFrom.
            reader.readNamedEnum(ActionType.class, "nextAct");
            ContestMode.setClockSpan(reader.readNamedInt("clockSpan"));
            Flow.setClockTime(reader.readNamedInt("clockTime"));
            Game.read(reader, version);
            TileRegistry.readAll(reader);
            AddedWords.readWords(reader);
            BannedWords.readWords(reader);
            TurnHistory.readHistory(reader);
            
            /// saves older than version 357 derive the finalized flag
            if(version < 357) 
                ContestMode.setFinalized(ContestMode.isLegacyFinalized());

            reader.endObject();
            MathUtils.setSeed(StringBuilderUtils.checksum(buffer));

            return true;
        }
        catch (Exception ignored)
        {
            resetAndSave();
        }
        return false;
    }
    
    /**
     * Skipped while a turn is shown. Write errors are ignored and the buffer is kept as is.
     */
    public void writeFile()
    {
        if(!TurnState.turnShown)
        {
            try 
            {
                writer.saveStamped(fileName);
            }
            catch(Exception ignored) 
            { }
        }
    }
}
