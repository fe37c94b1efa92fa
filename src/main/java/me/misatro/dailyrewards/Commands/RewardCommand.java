/*
 * Handles the claim command for players: a sender with the claim permission is checked against a
 * per-IP cooldown, and is either given a reward through the reward manager or shown the configured
 * no-reward and cooldown messages. Non-player senders are ignored, and a player without permission
 * triggers a server-wide broadcast.
 */
package me.misatro.dailyrewards.Commands;

import me.misatro.dailyrewards.Main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RewardCommand implements CommandExecutor{

	private Main plugin;
	public RewardCommand (Main plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(!(sender instanceof Player)){
			// Returning true rather than false stops Bukkit from printing the command's usage text
			// to the console sender.
			return true;
		}
		Player player = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("claim")){
			if(player.hasPermission("dr.claim")){
				 String ip =player.getAddress().getAddress().getHostAddress();
				 ip= ip.replace(".", "-");
			if(!plugin.cdManager.getAllowRewardip(player)){
				// An empty configured message means the message is switched off.
				if(!plugin.settings.getMsg().getString("no-rewards").equalsIgnoreCase("")){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.settings.getMsg().getString("no-rewards")));
				}
				long current = System.currentTimeMillis();
				long releaseip = plugin.settings.getData().getLong(ip+".millis");
				// The stored value is the release time, so this gives the remaining cooldown:
				// release 5000 ms after now yields 5000.
				long millis = releaseip - current;
				
				String cdmsg = plugin.settings.getMsg().getString("cooldown-msg");
				cdmsg = cdmsg.replace("%time", plugin.cdManager.getRemainingTime(millis));
				cdmsg = cdmsg.replace("%s", plugin.cdManager.getRemainingSec(millis));
				cdmsg = cdmsg.replace("%m", plugin.cdManager.getRemainingMin(millis));
				cdmsg = cdmsg.replace("%h", plugin.cdManager.getRemainingHour(millis));
				

				if(!cdmsg.equalsIgnoreCase("")){
					player.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&', cdmsg));
				}
			plugin.rwdManager.noReward(player);
				return true;
			}
			plugin.rwdManager.setReward(player);
		}else{
					String msg = plugin.settings.getMsg().getString("no-permission");
					msg = msg.replace("%player", sender.getName());
					// The message goes to every online player, not only the sender.
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
		return true;
	}
	

}
