package unnamed;

/**
 * Holds a race controller, sets it up and sends it a command.
 */
public final class RaceStarter {

	// a reference to the race controller will be held here
	RaceController game;

	// constructor
	public RaceStarter(){
		game = new RaceController();
	}

	// set up the race and send the command 
	public final void start(int level, int position, int activeCar){	
		// The controller is initialised before command 1 is sent.
		game.init(level, 540);
		game.sendCommand((byte) 1, 1, null);
		
	}
}
