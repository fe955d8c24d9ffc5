/*
 * Guava Function whose apply casts source to the type its mode needs. Mode 0 sets the input into a
 * LoadingValueReference's futureValue and passes it through. Modes 1 to 5 look the input up in a
 * backing map, a table column or row, or a network's incident nodes. Mode 6 fetches a ValueGraph
 * edge value for an EndpointPair. Any other mode returns the pair reversed, ordered or unordered
 * to match the graph's directedness.
 */
package app.cache.iterate;

import com.google.common.base.Function;
import com.google.common.graph.AbstractNetwork;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

import collections.BackedMap;
import collections.TableHolder;
import collections.TableView;

import j$.util.Objects;

public final class DispatchFunction implements Function {
    public final int mode;
    public final Object source;

    public DispatchFunction(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object apply(Object v) {
        LoadingValueReference loadingValueReference;
        switch (mode) {
            case 0:
                loadingValueReference = (LoadingValueReference) source;
                loadingValueReference.futureValue.set(v);
                return v;
            case 1:
                return ((BackedMap) ((collections.MapHolder) source).backing).delegate.get(v);
            case 2:
                return ((TableView) ((TableHolder) source).tableView).table.column(v);
            case 3:
                return ((TableView) ((TableHolder) source).tableView).table.row(v);
            case 4:
                return ((AbstractNetwork) ((graphs.NetworkView) ((wrappers.NetworkViewHolder) source).view).network).incidentNodes(v);
            case 5:
                return ((Network) source).incidentNodes(v);
            case 6:
                EndpointPair endpointPair = (EndpointPair) v;
                Object lobjectValue = ((ValueGraph) source).edgeValueOrDefault(endpointPair.nodeU(), endpointPair.nodeV(), null);
                // A missing edge gives null from edgeValueOrDefault, and requireNonNull then
                // throws NullPointerException.
                Objects.requireNonNull(lobjectValue);
                return lobjectValue;
            default:
                EndpointPair endpointPair_1 = (EndpointPair) v;
                graphs.GraphView graphView = (graphs.GraphView) ((graphs.GraphHolder) source).view;
                return graphView.graph.isDirected() ? EndpointPair.ordered(endpointPair_1.nodeV(), endpointPair_1.nodeU()) : EndpointPair.unordered(endpointPair_1.nodeV(), endpointPair_1.nodeU());
        }
    }
}
