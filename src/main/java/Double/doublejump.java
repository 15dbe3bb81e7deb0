/*
 * Gives permitted players a double jump: on join they are put into flight and their name goes into
 * toggle, and onPlayerMove turns an upward move while flying into a launch that also ends flight.
 * onPlayerDamage closes the loop by zeroing fall damage for names in toggle and restoring flight
 * 40 ticks later, so the next jump can start. The jumpcooldown list blocks a second launch for 20
 * ticks. Commands enable or disable the feature per player, strip the potion effects and reload
 * the message text.
 */
package Double;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class doublejump  extends JavaPlugin implements Listener {

	
	
	/**
	 * Holds the settings onPlayerMove reads its message from; djreload replaces this object with a
	 * fresh load of cfile.
	 */
	FileConfiguration config;
	File cfile;
	
	
	/**
	 * copyDefaults plus saveConfig writes any missing default keys into config.yml in the data
	 * folder, so the file at cfile exists before djreload loads it; events are registered last so
	 * the handlers never see a null config.
	 */
	@Override
	public void onEnable() {
		
		config = getConfig();
		config.options().copyDefaults(true);
		saveConfig();
		cfile = new File(getDataFolder(), "config.yml");
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Holds Player objects, not names; an entry is added on launch and removed by a scheduled task
	 * 20 ticks later, including for players who have since quit.
	 */
	private ArrayList<Player> jumpcooldown = new ArrayList<Player>();
	/**
	 * Names of players whose fall damage is cancelled and whose flight is restored after landing;
	 * filled on join and by djenable, emptied on quit and by djdisable.
	 */
	private ArrayList<String> toggle = new ArrayList<String>();
	
	
	
@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
	
		Player p = e.getPlayer();
		if(p.hasPermission("dj.jumper")){
			
		e.getPlayer().setAllowFlight(true);
		e.getPlayer().setFlying(true);
		toggle.add(p.getName());
		  
		  // each effect is only given if the player also has all the previous ones
		  if (!p.hasPermission("dj.regen"))
		      return;
		  // Duration 99999999 ticks lasts for any normal session, and amplifier 2 is level III of
		  // the effect.
		  p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 99999999, 2));
		  if (!p.hasPermission("dj.jump"))
		      return;
		  p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999999
		    , 2));
		  if (!p.hasPermission("dj.speed"))
		      return;
		  p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999999
		    , 2));
		  if (!p.hasPermission("dj.blindness"))
		      return;
		  p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 99999999
		    , 2));
		  

		}
		
		
	}
	
	/**
	 * Removes all four effects whether or not the player was given them, so a quitting player
	 * carries none of them into the next join.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
        p.removePotionEffect(PotionEffectType.REGENERATION);
        p.removePotionEffect(PotionEffectType.JUMP);
        p.removePotionEffect(PotionEffectType.SPEED);
        p.removePotionEffect(PotionEffectType.BLINDNESS);
        
        toggle.remove(p.getName());		
	}
	

	
	
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		
			Player p = e.getPlayer();
		    Location loc = e.getPlayer().getLocation();
		    
		    // Both double.jumper and dj.jumper are needed to launch, and creative players are
		    // skipped because they can fly freely.
		    if ((p.isFlying()) && (p.getGameMode() != GameMode.CREATIVE) && (p.hasPermission("double.jumper"))) {
		    	if(p.hasPermission("dj.jumper")){
		      // Only a move that raises Y triggers the launch; level or falling moves go to the
		      // return below.
		      if (e.getFrom().getY() < e.getTo().getY()) {
		        if (this.jumpcooldown.contains(e.getPlayer())) return;
		      e.getPlayer().sendMessage(ChatColor.GOLD + config.getString("message"));
		      // Turning flight off here means a later move no longer passes the isFlying check, so
		      // one launch happens per landing until onPlayerDamage restores flight.
		      p.setFlying(false);
		      p.setAllowFlight(false);
		      
		      e.getPlayer().getWorld().playEffect(e.getPlayer().getLocation(), Effect.MOBSPAWNER_FLAMES, 9);
		      
			  e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.IRONGOLEM_HIT, 1, 1);
		      
			  ParticleEffects.ENCHANTMENT_TABLE.display(loc, 0, 0.5f, 1, 0.5f, 50);
			  
		      // The look direction is a unit vector, so multiply(1) gives speed 1 along where the
		      // player faces.
		      e.getPlayer().setVelocity(e.getPlayer().getLocation().getDirection().multiply(1));
		      
		      // Keeps the horizontal part read back from the player and forces Y to 1; facing
		      // straight along +X, (1,0,0) becomes about (1,1,0), a forward and upward push.
		      e.getPlayer().setVelocity(new Vector(e.getPlayer().getVelocity().getX(), 1, e.getPlayer().getVelocity().getZ()));
		      
		      // one second cooldown before the next double jump
		      this.jumpcooldown.add(e.getPlayer());
		      Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		    
		        public void run() {
		          doublejump.this.jumpcooldown.remove(e.getPlayer());
		        }
		      }, 20L);
		        }
		        else {
		          return;
		        }
		      } else if (!p.hasPermission("dj.jumper")){
		      p.sendMessage(ChatColor.DARK_RED + "You dont have permissions");
		      }
		    }
	}
	
	
	
	
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e) {
	
		if(e.getEntity() instanceof Player){
			
			Player p = (Player) e.getEntity();
			if(toggle.contains(p.getName()) && (e.getCause() == EntityDamageEvent.DamageCause.FALL)) {
				// Damage is set to zero instead of cancelling the event, so the fall still counts
				// as the landing that triggers the flight reset.
				e.setDamage(0.00D);
				
	    		// 2*20L is 40 ticks, about two seconds at the normal 20 ticks per second, before
	    		// the player can fly and launch again.
	    		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
	    			public void run() {						
	    			p.setAllowFlight(true);
	    			p.setFlying(true);
					
				};
		        }, 2*20L);
	    			
		        }
			}
		}
		
	
	
	
	
	/**
	 * djhelp, djremoveall and djreload are matched on the typed label, while djdisable and
	 * djenable are matched on the command's registered name.
	 */
	public boolean onCommand(CommandSender s, Command cmd, String CommandLabel, String[] args){
	Player p = s instanceof Player ? (Player) s : null;
		
	if(CommandLabel.equalsIgnoreCase("djhelp")){
			
			
			if(!(s.hasPermission("dj.help"))){
				
				s.sendMessage(ChatColor.RED + "You dont have permissions to the help page");
				return true;
			}
			s.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "############################");
			s.sendMessage(ChatColor.RED + "Author: " + ChatColor.RED + "ExampleAuthor");
			s.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "This plugin allows you to doublejump");
			s.sendMessage(ChatColor.AQUA + "V 0.3 " + ChatColor.RED + "(Updates: (0)");
			s.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "############################");
			// Returns false after printing the help, unlike the other branches, which return true
			// once handled.
			return false;
		}
	if (CommandLabel.equalsIgnoreCase("djremoveall")){
		
		if(!(s instanceof Player)){
			s.sendMessage(ChatColor.RED + "You arent an player");
			return true;
		}
		if(!(p.hasPermission("dj.remove"))){
			p.sendMessage(ChatColor.RED + "You dont have permissions to remove your potions");
			return true;
		}

		// Any single argument is accepted and ignored; the effects are always removed from the
		// sender.
		if(args.length > 1){
			s.sendMessage(ChatColor.RED + "Too many arguments");
			return true;
		}
		p.removePotionEffect(PotionEffectType.REGENERATION);
		 p.removePotionEffect(PotionEffectType.JUMP);
		 p.removePotionEffect(PotionEffectType.SPEED);
		 p.removePotionEffect(PotionEffectType.BLINDNESS);
		 p.sendMessage(ChatColor.YELLOW + "SuccesFull removed your potions for DoubleJump!");
		 return true;
	}

	if (cmd.getName().equalsIgnoreCase("djdisable")){
			
		
		if(!(s instanceof Player)){
			s.sendMessage(ChatColor.RED + "You arent an player! Only players ingame can toggle the doublejump");
		return true;
		}if(!(p.hasPermission("dj.toggle"))){
			p.sendMessage(ChatColor.RED + "You dont have permissions to toggle the DoubleJump");
			return true;
		}if(args.length == 0){
			s.sendMessage(ChatColor.RED + "Please specify a Player");
		return true;}
		

		if(args.length < 1){
			s.sendMessage(ChatColor.RED + "Not enough arguments! Try /djdisable <player>");
			return false;
		}
		if(args.length > 1){
			s.sendMessage(ChatColor.RED + "Too many arguments! Try /djdisable <player>");
		return true;
		}
		Player target = Bukkit.getServer().getPlayer(args[0]);

		if (target == null){
			s.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online!");
		return true;
		}

			// Clearing flight and the toggle entry together stops both the launch and the fall
			// damage cancelling for the target.
			target.setFlying(false);
			target.setAllowFlight(false);
			toggle.remove(target.getName());
		
			s.sendMessage(ChatColor.YELLOW + "DoubleJump disabled for " + ChatColor.DARK_PURPLE + args[0]);
			target.sendMessage(ChatColor.YELLOW + "Your doublejump is disabled by " + s.getName());
		return true;
		
		}
	if (cmd.getName().equalsIgnoreCase("djenable")){
		
		if(!(s instanceof Player)){
		s.sendMessage(ChatColor.RED + "You arent an player");
		return true;
		}if(!(p.hasPermission("dj.toggle"))){
			p.sendMessage(ChatColor.RED + "You dont have permissions to toggle the DoubleJump");
			return true;
		}if(args.length == 0){
		s.sendMessage(ChatColor.RED + "Please specify a Player");
		return true;
		}
		
		
		

		if(args.length < 1){
			s.sendMessage(ChatColor.RED + "Not enough arguments! Try /djenable <player>");
			return false;
		}
		if(args.length > 1){
			s.sendMessage(ChatColor.RED + "Too many arguments! Try /djenable <player>");
		return true;
		}

		Player target = Bukkit.getServer().getPlayer(args[0]);

		if (target == null) {
		s.sendMessage(ChatColor.RED + "Player " + args[0] + " is not online!");
		return true;
		}

		
		
		
		// Creative targets are turned down here, and the OP check below only warns without
		// stopping.
		if(target.getGameMode() == GameMode.CREATIVE){
		s.sendMessage(ChatColor.RED + "Player " + args[0] + " has gamemode and can't use the doublejump!");
		return true;
		}
		
		if(target.isOp()){
			s.sendMessage(ChatColor.RED + "Player " + args[0] + " is OP, if you know it ingore this message.");
		}
		
		
		// Flight is only granted in survival or adventure; any other mode skips this block and
		// falls through to the return false at the end.
		if(target.getGameMode() == GameMode.SURVIVAL || target.getGameMode() == GameMode.ADVENTURE){
		
		target.setAllowFlight(true);
		target.setFlying(true);
		// The contains check keeps a second djenable from adding a duplicate name.
		if(!toggle.contains(target.getName())) toggle.add(target.getName());
		s.sendMessage(ChatColor.YELLOW + "DoubleJump enabled for " + ChatColor.DARK_PURPLE + args[0]);
		target.sendMessage(ChatColor.YELLOW + "Your doublejump is enabled by " + s.getName());
		return true;
		}
	}
	
	
if(CommandLabel.equalsIgnoreCase("djreload")){
		
		
		// A sender without permission gets the message and then reaches the final return false.
		if(!s.hasPermission("dj.reload")){
			
			s.sendMessage(ChatColor.RED + "You dont have permissions to the reload command");
		} else{
			s.sendMessage(ChatColor.GREEN + "Reload plugin........");
			// Reloads into the config field only. The message onPlayerMove sends is read from that field,
			// so a reload changes it.
			config = YamlConfiguration.loadConfiguration(cfile);
			s.sendMessage(ChatColor.GREEN + "Succesfull reloaded!");
			return true;
			
		}
	}
	
	
		return false;
	
	}
	
}
