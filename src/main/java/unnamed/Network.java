package unnamed;

import org.newdawn.slick.SlickException;

import spark.Spark;

/**
 * The connection to the game's server, one line of text a message.
 */
public final class Network {
  private java.io.PrintWriter out;
  private final Spark spark;
  
  public Network(Spark spark) {
    this.spark = spark;
  }
  
  /** Connects to the server at the host and port from the settings. */
  public final void connect() throws SlickException {
    try {
      java.net.Socket socket = new java.net.Socket(this.spark.settings.host, this.spark.settings.port);
      this.out = new java.io.PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), java.nio.charset.StandardCharsets.UTF_8));
    }
    catch(java.io.IOException e) {
      throw new SlickException("No game server at " + this.spark.settings.host + ":" + this.spark.settings.port, e);
    }
  }
  
  public final void send(String line) {
    this.out.print(line + "\n");
    this.out.flush();
  }
}
