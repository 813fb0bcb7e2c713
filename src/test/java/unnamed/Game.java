package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import spark.Spark;

/**
 * A game as new Spark() builds it, with particles off. It stands in for the renderer, keeping
 * what is drawn, and for the game's server, keeping what is sent.
 */
class Game extends Renderer {
  final Spark spark;
  // x1, y1, sx1, sy1 of each part of the sprite sheet drawn, and x, y of each rectangle filled.
  final List<int[]> images = new ArrayList<>();
  final List<float[]> rects = new ArrayList<>();
  private BufferedReader server;
  
  Game() throws Exception {
    this.spark = new Spark();
    this.spark.settings.particles = false;
    this.spark.renderer = this;
  }
  
  @Override
  public void drawImage(int x1, int y1, int x2, int y2, int sx1, int sy1, int sx2, int sy2) {
    this.images.add(new int[] {x1, y1, sx1, sy1});
  }
  
  @Override
  public void setColor(int r, int g, int b, int a) {
  }
  
  @Override
  public void fillRect(float x, float y, float w, float h) {
    this.rects.add(new float[] {x, y});
  }
  
  void run(int frames, int delta) throws Exception {
    for(int i=0; i < frames; i++) {
      this.spark.update(null, delta);
    }
  }
  
  /** The sprite-sheet parts that draw puts on the screen. */
  List<int[]> drawn(Runnable draw) {
    this.images.clear();
    this.rects.clear();
    draw.run();
    return this.images;
  }
  
  /** The length of a manager's private list, to see that a spent item is reused. */
  static int size(Object manager, String list) throws Exception {
    java.lang.reflect.Field field = manager.getClass().getDeclaredField(list);
    field.setAccessible(true);
    return ((List)field.get(manager)).size();
  }
  
  /** Points the settings at a server socket on this machine and connects the game to it. */
  void connect() throws Exception {
    try(ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      this.spark.settings.host = socket.getInetAddress().getHostAddress();
      this.spark.settings.port = socket.getLocalPort();
      this.spark.network.connect();
      Socket game = socket.accept();
      game.setSoTimeout(5000);
      this.server = new BufferedReader(new InputStreamReader(game.getInputStream(), StandardCharsets.UTF_8));
    }
  }
  
  /** The lines sent since the last call: the game sends a marker line last. */
  List<String> sent() throws Exception {
    this.spark.network.send("end");
    List<String> lines = new ArrayList<>();
    for(String line = this.server.readLine(); !line.equals("end"); line = this.server.readLine()) {
      lines.add(line);
    }
    return lines;
  }
}
