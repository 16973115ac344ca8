package com.yy.live.module.giftdanmu;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the channel tickets in danmu text: links of the form "channel://<sid>/<subSid>".
 */
public class ChannelAirFilter {

    private static final Pattern TICKET = Pattern.compile("channel://(\\d+)/(\\d+)");

    public static class ChannelTicketInfo {
        public long sid;
        public long subSid;
    }

    public static List<ChannelTicketInfo> parseChannelTicket(String content) {
        List<ChannelTicketInfo> tickets = new ArrayList<>();
        Matcher matcher = TICKET.matcher(content);
        while (matcher.find()) {
            ChannelTicketInfo ticket = new ChannelTicketInfo();
            ticket.sid = Long.parseLong(matcher.group(1));
            ticket.subSid = Long.parseLong(matcher.group(2));
            tickets.add(ticket);
        }
        return tickets;
    }
}
