/*
 * Replays the opponent's last move for a person by refilling the next player's rack, redrawing the
 * board and updating the header's second line, in that order.
 */
package app.review;

import app.board.Board;
import app.ui.overlays.HeaderBar;
import ixvara.Game;

/**
 * Shows a person the opponent's last move when the turn comes to them (REVIEW_LAST_TURN): the move
 * is validated again, so its word and score show, and the board is redrawn with its tiles lit.
 * The person plays on from this state; the next action ends it.
 */
public class TurnReview {

  public static void reviewLastTurn() {
    // During REVIEW_LAST_TURN SearchNode.validate takes the next player's tiles of the turn
    // before, and Tile.isLit lights them.
    Game.getNextPlayer().refillRack();
    Board.resetBoard();
    HeaderBar.updateSecondLine();
  }
}
