package org.prowl.torque.remote;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import torque.plugin.remote.api.TorqueRemoteService;

/**
 * Stand-in for the Torque app (the host), which cannot be had here: the binder that a run serves
 * for org.prowl.torque/org.prowl.torque.remote.TorqueService. It keeps what sendPidData received
 * last, and answers commands for a stand-in car whose ECUs the run sets with addEcu.
 */
public class TorqueStandIn extends TorqueRemoteService.Stub {
    public String description;
    public String[] longNames, shortNames, pids, formulas, units, headers, comments, extras;
    public float[] minValues, maxValues;

    private final Map<String, Set<String>> ecus = new HashMap<>();

    /** An ECU at the header that answers the identifiers (hex, as sent after the service). */
    public void addEcu(String header, String... identifiers) {
        Set<String> supported = ecus.computeIfAbsent(header.toUpperCase(Locale.ROOT), h -> new HashSet<>());
        for (String identifier : identifiers) {
            supported.add(identifier.toUpperCase(Locale.ROOT));
        }
    }

    @Override
    public void sendPidData(String description, String[] longNames, String[] shortNames, String[] pids,
            String[] formulas, float[] minValues, float[] maxValues, String[] units,
            String[] headers, String[] comments, String[] extras) {
        this.description = description;
        this.longNames = longNames;
        this.shortNames = shortNames;
        this.pids = pids;
        this.formulas = formulas;
        this.minValues = minValues;
        this.maxValues = maxValues;
        this.units = units;
        this.headers = headers;
        this.comments = comments;
        this.extras = extras;
    }

    /** No ECU at the header: no answer. Else the positive answer, or 7F + service + 31. */
    @Override
    public String[] sendCommandGetResponse(String header, String command) {
        Set<String> supported = ecus.get(header.toUpperCase(Locale.ROOT));
        if (supported == null) {
            return new String[0];
        }
        String request = command.toUpperCase(Locale.ROOT);
        String service = request.substring(0, 2);
        String identifier = request.substring(2);
        if (supported.contains(identifier)) {
            int positive = Integer.parseInt(service, 16) + 0x40;
            return new String[] {Integer.toHexString(positive).toUpperCase(Locale.ROOT) + identifier};
        }
        // Every unknown identifier gets code 31, requestOutOfRange in ISO 14229, while a real ECU
        // may answer with other codes or stay silent. The positive answer above follows that
        // standard's service plus 0x40.
        return new String[] {"7F" + service + "31"};
    }
}
