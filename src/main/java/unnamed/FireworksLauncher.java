package unnamed;

/**
 * Holds the finish fireworks, sets them up and launches rockets.
 */
public final class FireworksLauncher {

	// the fireworks are held here
	Fireworks fireworks;

	// constructor
	public FireworksLauncher(){
		fireworks = new Fireworks();
	}

	// set the launch point and launch the rockets
	public final void start(int x, int y, int count){	
		// The fireworks are initialised before the launch command is sent.
		fireworks.init(x, y);
		fireworks.sendCommand(Fireworks.LAUNCH, count, null);
		
	}
}
