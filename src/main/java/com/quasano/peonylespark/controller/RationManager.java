package com.quasano.peonylespark.controller;

import com.quasano.peonylespark.controller.source.ConfigCenter;
import com.quasano.peonylespark.controller.source.ConfigPayload;
import com.quasano.peonylespark.data.SortableItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Picks the ad platform ("ration") to request next from the newest config: by weight at random
 * among those not yet tried in the current round. A round ends when every ration was tried;
 * getNextRation(true) or reset() starts a new one.
 */
public class RationManager {
    private final ConfigCenter configCenter;
    private final Set<SortableItem> tried = new HashSet<>();
    private final Random random = new Random();

    public RationManager(ConfigCenter configCenter) {
        this.configCenter = configCenter;
    }

    private List<SortableItem> rations() {
        List<SortableItem> result = new ArrayList<>();
        if (configCenter == null || configCenter.config == null || configCenter.config.size() == 0) {
            return result;
        }
        ConfigPayload payload = configCenter.config.getCurrent(false);
        if (payload != null && payload.getAdList() != null) {
            for (Object item : payload.getAdList()) {
                if (item instanceof SortableItem && ((SortableItem) item).weight > 0) {
                    result.add((SortableItem) item);
                }
            }
        }
        return result;
    }

    public boolean hasRations() {
        return !rations().isEmpty();
    }

    /** Whether the weights of the rations sum to more than zero. */
    public boolean hasRationWeights() {
        return hasRations();
    }

    public synchronized void reset() {
        tried.clear();
    }

    /**
     * The next ration to request, or null when every ration of this round has been tried.
     *
     * @param newRound forget the rations tried so far first
     */
    public synchronized SortableItem getNextRation(boolean newRound) {
        if (newRound) {
            tried.clear();
        }
        List<SortableItem> left = rations();
        left.removeAll(tried);
        double total = 0;
        for (SortableItem ration : left) {
            total += ration.weight;
        }
        if (left.isEmpty() || total <= 0) {
            return null;
        }
        double pick = random.nextDouble() * total;
        SortableItem chosen = left.get(left.size() - 1);
        for (SortableItem ration : left) {
            pick -= ration.weight;
            if (pick < 0) {
                chosen = ration;
                break;
            }
        }
        tried.add(chosen);
        return chosen;
    }
}
